/*
 * A single shared value, so callers can compare it by identity.
 */
package unnamed;

/** The outcome that tells a callback that the action it waited for has been carried out. */
public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {}
}
