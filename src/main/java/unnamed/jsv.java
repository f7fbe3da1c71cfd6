package unnamed;

/**
 * A suspendable block, written as a resumable step function: {@link #bP} runs from the saved
 * resume point and returns {@link jsk#COROUTINE_SUSPENDED} when it waits, or its result. Resuming
 * it ({@link #e}) runs the next step; the final result goes to the block's completion.
 */
public abstract class jsv implements jsd {
    private final jsd completion;

    /** {@code arity} is the number of the block's arguments, kept by the compiled form. */
    protected jsv(int arity, jsd completion) {
        this.completion = completion;
    }

    /** Runs from the saved resume point with the outcome it waited for. */
    public abstract Object bP(Object result);

    /** A fresh copy of the block for the argument, that reports to {@code completion}. */
    public abstract jsd c(Object argument, jsd completion);

    @Override
    public final void e(Object result) {
        Object outcome;
        try {
            outcome = bP(result);
            if (outcome == jsk.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable t) {
            outcome = jcw.z(t);
        }
        if (completion != null) {
            completion.e(outcome);
        }
    }
}
