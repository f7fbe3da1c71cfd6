/*
 * A checked exception that only wraps another throwable, kept as its cause.
 */
package unnamed;

/** An attachment transfer that failed on its way to the server or was refused there. */
public final class UploadExecutionException extends Exception {
    public UploadExecutionException(Throwable cause) {
        super(cause);
    }
}
