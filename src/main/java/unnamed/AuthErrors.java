/*
 * Each call builds a new Status with the fixed code and the given message.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/** Statuses of the sign-in service's error messages. */
public final class AuthErrors {
    /** The status code of an error that the sign-in service reports. */
    private static final int SERVICE_ERROR = 13;

    private AuthErrors() {
    }

    public static Status statusFromMessage(String message) {
        return new Status(SERVICE_ERROR, message);
    }
}
