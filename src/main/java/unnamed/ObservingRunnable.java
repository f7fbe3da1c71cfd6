/*
 * Defers one observe call: the constructor only stores its arguments, and run registers the
 * observer on the card's visibility on whatever thread executes it.
 */
package unnamed;

/** Observer work run later on the main thread: 8 observes a custom action card's visibility for an owner. */
public final class ObservingRunnable implements Runnable {
    private final Object target;
    private final Object owner;
    private final Object observer;
    private final int kind;

    public ObservingRunnable(Object target, Object owner, Object observer, int kind, int[] unused) {
        this.target = target;
        this.owner = owner;
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The kind is checked only when run, not at construction, so a wrong kind fails on the
        // running thread; target and observer must also be a CustomActionCard and an Observer, or
        // the casts fail.
        if (kind != 8) {
            throw new IllegalStateException("Unknown task " + kind);
        }
        ((CustomActionCard) target).state.visibility.observe(owner, (Observer) observer);
    }
}
