/*
 * A final, package-private pair set by its builder. Through TaskCallBuilder, call is never null.
 */
package unnamed;

/** A call handed to a client: the feedback call and the key of the client method it runs. */
public final class TaskCall {
    final FeedbackCall call;
    final int methodKey;

    TaskCall(FeedbackCall call, int methodKey) {
        this.call = call;
        this.methodKey = methodKey;
    }
}
