package unnamed;

/** How the delay before a work request's next attempt grows after it asked to be retried. */
public enum BackoffPolicy {
    /** The delay doubles with every attempt. */
    EXPONENTIAL,
    /** The delay grows by the initial delay with every attempt. */
    LINEAR
}
