/*
 * Only passes the status to StatusException and adds no fields, so catch sites tell the
 * user-fixable case apart by its type.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * A failed service call that the user can fix through the status's resolution.
 */
public class RecoverableStatusException extends StatusException {

    public RecoverableStatusException(Status status) {
        super(status);
    }
}
