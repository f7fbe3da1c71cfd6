/*
 * A suspendable block in which b makes a fresh copy through c for the given continuation and then
 * runs its bP step, which returns after a single call with no suspension.
 */
package unnamed;

/**
 * A block launched for a tab after its global button is clicked. {@code kind} and the last
 * argument are the compiled form's flags. Nothing in the app shows what the block does, so it
 * completes at once.
 */
public final class HostLaunchBlock extends jsv implements jts {
    private final HostHolder hostHolder;
    private final int kind;

    public HostLaunchBlock(HostHolder hostHolder, jsd continuation, int kind, Object unused) {
        super(2, continuation);
        this.hostHolder = hostHolder;
        this.kind = kind;
    }

    @Override
    public Object b(Object scope, Object continuation) {
        return ((HostLaunchBlock) c(scope, (jsd) continuation)).bP(jqr.a);
    }

    @Override
    public Object bP(Object result) {
        jcw.A(result);
        return jqr.a;
    }

    @Override
    public jsd c(Object scope, jsd continuation) {
        // Copies hostHolder and kind into a new block bound to the new continuation, so every run
        // starts from a fresh instance; the last argument is passed as null because it is never
        // stored.
        return new HostLaunchBlock(hostHolder, continuation, kind, null);
    }
}
