/*
 * A suspending block that its base class runs: b builds a copy bound to the given continuation
 * through c, then runs it with bP. For kind 14, bP hooks a StateCollector to the presenter's
 * stateFlow, hands it the value held now, and then suspends without ever resuming itself. Every
 * other kind returns jqr.a at once, whichever constructor made it. The owner is kept as Object,
 * and bP casts it to MessagesPresenter only for kind 14.
 */
package unnamed;

/**
 * The blocks that the messages screen's start launches, chosen by {@code kind}: 14 follows the
 * presenter's stored state, handing each new state to the presenter to rebuild the screen. The
 * app shows no source for the presenter's other kinds (12, 13, 15, 16) nor for the tab's (17), so
 * they complete at once. The last constructor argument only selects an overload.
 */
public final class MessagesCoroutine extends jsv implements jts {
    private final Object owner;
    private final int kind;

    public MessagesCoroutine(HostHolder hostHolder, jsd continuation, int kind) {
        super(2, continuation);
        this.owner = hostHolder;
        this.kind = kind;
    }

    public MessagesCoroutine(MessagesPresenter presenter, jsd continuation, int kind, Object unused) {
        super(2, continuation);
        this.owner = presenter;
        this.kind = kind;
    }

    @Override
    public Object b(Object scope, Object continuation) {
        // Runs, at once, the copy made for this continuation, rather than this instance.
        return ((MessagesCoroutine) c(scope, (jsd) continuation)).bP(jqr.a);
    }

    @Override
    public Object bP(Object result) {
        jcw.A(result);
        if (kind != 14) {
            return jqr.a;
        }
        MessagesPresenter presenter = (MessagesPresenter) owner;
        StateCollector collector = new StateCollector(presenter, 2);
        kbw state = presenter.stateFlow;
        // Later values reach the collector through the watcher, and the value held now through the
        // direct call below. Both calls pass this block as the continuation.
        state.watch(value -> collector.cS(value, this));
        collector.cS(state.b(), this);
        // The stored state never ends, so neither does following it.
        return jsk.COROUTINE_SUSPENDED;
    }

    @Override
    public jsd c(Object scope, jsd continuation) {
        // The copy uses the constructor that matches the owner's type, so the kind and owner carry
        // over and only the continuation is new.
        return owner instanceof HostHolder
                ? new MessagesCoroutine((HostHolder) owner, continuation, kind)
                : new MessagesCoroutine((MessagesPresenter) owner, continuation, kind, null);
    }
}
