/*
 * Rethrows the previous task's failure, then requires a result equal to Boolean.TRUE and throws
 * UnsupportedOperationException naming the kind number otherwise. On success it yields null.
 */
package unnamed;

/** Turns the answer of an {@link AvailabilityRequest} into a failure when an API is missing. */
public final class AvailabilityContinuation implements ResultSource.Continuation {
    private final int kind;

    public AvailabilityContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(ResultSource task) throws Exception {
        if (task.getException() != null) {
            throw task.getException();
        }
        // A null result counts as unavailable, the same as false.
        if (!Boolean.TRUE.equals(task.getResult())) {
            throw new UnsupportedOperationException("API not available (check " + kind + ")");
        }
        return null;
    }
}
