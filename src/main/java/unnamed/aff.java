/*
 * Gives blocks a context built from the dispatcher of jsj.a; the constructor starts watching an
 * afe lifecycle, and onStateChanged ends the scope.
 */
package unnamed;

/**
 * The scope of the blocks of a lifecycle owner: they run on the main thread, and are called off
 * when the owner's lifecycle is destroyed.
 */
public final class aff implements jxc, afh {
    /** The owner's lifecycle; null when the owner keeps another kind of lifecycle. */
    public final afe a;
    private final jsj context = new jsj(jsj.a.dispatcher);

    public aff(LifecycleRegistryBase lifecycle) {
        this.a = lifecycle instanceof afe ? (afe) lifecycle : null;
        if (a != null) {
            // Starts watching the lifecycle from the main thread.
            juk.J(this, null, 0, new SyncStartCoroutine(this, null, 1), 3);
        }
    }

    @Override
    public jsj b() {
        return context;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, LifecycleState state) {
        // compareTo follows declaration order, so DESTROYED and any state declared before it end
        // the scope; later states leave it running.
        if (state.compareTo(LifecycleState.DESTROYED) <= 0) {
            a.removeObserver(this);
            jxf.j(context);
        }
    }
}
