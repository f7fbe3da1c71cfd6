/*
 * A checked exception that keeps its own message text apart from the wrapped cause.
 */
package unnamed;

public final class UploadCauseException extends Exception {
    public final String message;

    public UploadCauseException(String str, Throwable th) {
        super(th);
        this.message = str;
    }
}
