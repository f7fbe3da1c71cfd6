/*
 * Answers every transaction alike, whatever its code. It reads an int code and then a string
 * message, in the order the sender wrote them, completes the task with a Status made from both,
 * and returns true.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

/**
 * The binder that a remote call answers through with a status: it completes the task with the
 * {@link Status} it is sent (code and message).
 */
public final class StatusResultCallback extends BinderService {
    private final HeartBeatStore task;

    public StatusResultCallback(HeartBeatStore task) {
        super("unnamed.IStatusResultCallback");
        this.task = task;
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        int statusCode = data.readInt();
        task.trySetResult(new Status(statusCode, data.readString()));
        return true;
    }
}
