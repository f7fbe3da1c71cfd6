/*
 * Wraps a target so that it runs when kind is 16.
 */
package unnamed;

/** Runs a started call's continuation on the owner's callback executor (kind 16). */
public final class CallbackContinuation implements Runnable {
    private final Runnable source;
    private final Object target;
    private final int kind;

    public CallbackContinuation(Runnable source, Object target, int kind) {
        this.source = source;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // With any other kind, or a target that is not a Runnable, run does nothing and reports
        // nothing.
        if (this.kind == 16 && this.target instanceof Runnable) {
            ((Runnable) this.target).run();
        }
    }
}
