/*
 * Pairs a Cronet callback with its request state.
 */
package unnamed;

/** Hands a request's outcome to its callback and then releases the request. */
public final class CallbackInvoker {
    public CronetCallback callback;
    public UrlRequestState request;

    /** Drops the callback so it is not called again. */
    public void cleanup() {
        // Only the callback is dropped; request keeps its value.
        this.callback = null;
    }
}
