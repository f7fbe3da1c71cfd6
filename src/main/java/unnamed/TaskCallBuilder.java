/*
 * Only call is required. methodKey stays 0 if it is never set, and build throws
 * IllegalStateException when there is no call.
 */
package unnamed;

/** Builds a {@link TaskCall}. */
public final class TaskCallBuilder {
    public FeedbackCall call;
    public int methodKey;

    public TaskCall build() {
        if (call == null) {
            throw new IllegalStateException("execute parameter required");
        }
        return new TaskCall(call, methodKey);
    }
}
