/*
 * Carries a message and the underlying cause.
 */
package unnamed;

/** Why an image could not be loaded. */
public final class LoadError extends Exception {
    public LoadError(String message, Throwable cause) {
        super(message, cause);
    }
}
