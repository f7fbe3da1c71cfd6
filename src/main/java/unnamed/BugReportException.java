/*
 * Checked exception that either wraps a cause or, from inside the package, carries nothing.
 */
package unnamed;

public final class BugReportException extends Exception {
    BugReportException() {
    }

    public BugReportException(Throwable th) {
        super(th);
    }
}
