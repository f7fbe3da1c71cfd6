/*
 * Base of resumable steps: e runs bP, then passes a finished result, or a thrown exception wrapped
 * as a Failure, to the completion.
 */
package unnamed;

/**
 * The saved state of a suspending method, written as a resumable step: {@link #bP} re-enters the
 * method from its saved resume point and returns {@link jsk#COROUTINE_SUSPENDED} when it waits, or
 * its result. Resuming it ({@link #e}) runs the next step; the final result goes to the
 * completion.
 */
public abstract class jsr implements jsd {
    private final jsd completion;

    protected jsr(jsd completion) {
        this.completion = completion;
    }

    /** Runs from the saved resume point with the outcome it waited for. */
    public abstract Object bP(Object result);

    @Override
    public final void e(Object result) {
        Object outcome;
        try {
            outcome = bP(result);
            // A step that suspended has arranged to be resumed later, so nothing is passed on now.
            if (outcome == jsk.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable t) {
            // Catching Throwable turns every failure, errors included, into a value, so it reaches
            // the completion instead of whoever called e.
            outcome = jcw.z(t);
        }
        // With a null completion the outcome is dropped, failures included.
        if (completion != null) {
            completion.e(outcome);
        }
    }
}
