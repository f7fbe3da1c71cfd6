/*
 * Holds the status code and reason phrase read from the connection after an upload.
 */
package unnamed;

/** The server's answer to an attachment upload: its HTTP status. */
public final class UploadResponse {
    final int statusCode;
    final String statusMessage;

    UploadResponse(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    /** The status as text for the logs. */
    public String debugInfo() {
        // For 404 with "Not Found" this gives "HTTP 404 Not Found".
        return "HTTP " + statusCode + " " + statusMessage;
    }
}
