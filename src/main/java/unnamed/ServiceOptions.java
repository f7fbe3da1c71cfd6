package unnamed;

/** The options of an {@link ExecutorBoundService}. */
public final class ServiceOptions {
}
