/*
 * Keeps one sign-in operation's status, credential and listener, and settles its completion task.
 * deliverSuccess passes the session straight through, while deliverFailure wraps the status in a
 * StatusException.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * One sign-in operation: its status, the credential data that came with it, an optional failure
 * listener, and the task that completes with the signed-in session or fails with the status.
 */
public final class AuthOperation {
    public Status status;
    public CredentialData credential;
    public FailureListener failureListener;
    public final HeartBeatStore completion = new HeartBeatStore((byte[]) null);

    public void setStatus(Status status) {
        this.status = status;
    }

    public void deliverFailure(Status status) {
        // Wrapping the status in an exception lets the task's failure carry the status to whoever
        // waits on the completion.
        completion.trySetException(new StatusException(status));
    }

    public void deliverSuccess(Session session) {
        completion.trySetResult(session);
    }
}
