/*
 * Bundles six final references that the constructor fixes, none of them checked for null, so a
 * missing piece shows only when a click uses it.
 */
package unnamed;

/**
 * The pieces that a card button click uses: the request dispatched (and its retry), where the
 * session comes from, the element binder that logs the tap and the sink of the clicked payload.
 */
public final class EventBinding {
    public final CardEventDispatcher dispatcher;
    public final SessionProvider sessionProvider;
    public final ElementBinder binder;
    public final Sink sink;
    public final CardRequest request;
    public final CardRequest retryRequest;

    /**
     * The last two arguments have the same type, so swapping request and retryRequest compiles
     * silently; keep their order.
     */
    public EventBinding(CardEventDispatcher dispatcher, SessionProvider sessionProvider, ElementBinder binder,
            Sink sink, CardRequest request, CardRequest retryRequest) {
        this.dispatcher = dispatcher;
        this.sessionProvider = sessionProvider;
        this.binder = binder;
        this.sink = sink;
        this.request = request;
        this.retryRequest = retryRequest;
    }
}
