package unnamed;

import android.os.Bundle;

/**
 * One request to the messaging service: its id (the reply carries it back in arg1), its type, its
 * data, and the task that its reply or failure completes.
 */
public final class PendingRequest {
    public final int requestId;
    public final int requestType;
    public final Bundle data;
    private final boolean oneWay;
    public final ResultSource result = new ResultSource();

    public PendingRequest(int requestId, int requestType, Bundle data, boolean oneWay) {
        this.requestId = requestId;
        this.requestType = requestType;
        this.data = data;
        this.oneWay = oneWay;
    }

    /** Whether the service sends no answer beyond an acknowledgement. */
    public boolean isOneWay() {
        return oneWay;
    }

    /** Completes the request with the reply's data; a second completion is ignored. */
    void complete(Bundle reply) {
        result.trySetResult(reply);
    }

    /** Fails the request unless it is already complete. */
    void fail(Exception e) {
        result.trySetException(e);
    }
}
