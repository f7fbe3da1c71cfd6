/*
 * Runs as a resumable step. b makes a fresh copy through c and starts it with bP. The first call
 * of bP starts collecting the flow into a StateCollector and passes itself to collect as the
 * continuation; a later call, with collecting already set, only returns jqr.a.
 */
package unnamed;

/**
 * Loads the card of the messages screen: collects the flow into the presenter, each value going
 * to the presenter field that {@code kind} picks (see {@link StateCollector}; 7 is the overlay).
 */
public final class CardLoaderCoroutine extends jsv implements jts {
    private final CardFlow flow;
    private final MessagesPresenter presenter;
    private final int kind;
    private boolean collecting;

    public CardLoaderCoroutine(CardFlow flow, MessagesPresenter presenter, jsd continuation, int kind) {
        super(2, continuation);
        this.flow = flow;
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public Object b(Object scope, Object continuation) {
        return ((CardLoaderCoroutine) c(scope, (jsd) continuation)).bP(jqr.a);
    }

    @Override
    public Object bP(Object result) {
        jcw.A(result);
        if (collecting) {
            // Resumed once the flow is done.
            return jqr.a;
        }
        // Set before collect is called, so that a resumed call ends at once instead of starting a
        // second collection.
        collecting = true;
        return flow.collect(new StateCollector(presenter, kind), this);
    }

    @Override
    public jsd c(Object scope, jsd continuation) {
        return new CardLoaderCoroutine(flow, presenter, continuation, kind);
    }
}
