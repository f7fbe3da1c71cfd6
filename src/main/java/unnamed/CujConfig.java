package unnamed;

/**
 * The configuration of critical-user-journey (CUJ) metadata collection, handed out by the app
 * component through {@link ConfigProvider}. Its callers read no values from it yet.
 */
public final class CujConfig {
}
