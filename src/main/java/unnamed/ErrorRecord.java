/*
 * A plain pair of final fields; the constructor checks neither, so message and cause may each be
 * null.
 */
package unnamed;

/** A failure of a call or stream: its description and the exception behind it, if any. */
public final class ErrorRecord {
    public final String message;
    public final Throwable cause;

    public ErrorRecord(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }
}
