/*
 * Answers a remote call by reading one int status code from the incoming parcel and settling the
 * task. A code of 0 completes it with null; any other code fails it with a StatusException built
 * from that code.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

/**
 * The binder that a remote call answers through: it completes the task with no value when the
 * status code it is sent is 0 (success), and fails it with a {@link StatusException} otherwise.
 */
public final class VoidResultCallback extends BinderService {
    private final HeartBeatStore task;

    public VoidResultCallback(HeartBeatStore task) {
        super("unnamed.IVoidResultCallback");
        this.task = task;
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // The status code must be the first int in the parcel; nothing else is read.
        int statusCode = data.readInt();
        if (statusCode == 0) {
            task.trySetResult(null);
        } else {
            task.trySetException(new StatusException(new Status(statusCode)));
        }
        // Returns true for every transaction code, since the code is never checked.
        return true;
    }
}
