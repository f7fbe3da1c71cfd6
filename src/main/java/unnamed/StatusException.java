/*
 * Builds the message as code, colon, then message; status 7 with no message gives "7: ". The whole
 * Status is kept for callers.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * A service call that failed, with the status that the service answered.
 */
public class StatusException extends Exception {

    public final Status status;

    public StatusException(Status status) {
        super(status.statusCode + ": " + (status.statusMessage != null ? status.statusMessage : ""));
        this.status = status;
    }

    public int getStatusCode() {
        return status.statusCode;
    }
}
