/*
 * Runs one request step chosen by kind; only kind 2 acts, copying pendingRedirectUrl into
 * currentUrl, and second is stored but never read.
 */
package unnamed;

/**
 * One step of a request, chosen by kind: 2 makes the pending redirect the current URL; other kinds
 * have no step of their own here.
 */
public final class CronetTask implements Runnable {
    private final Object first;
    private final Object second;
    private final int kind;

    public CronetTask(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The cast runs for every kind, so first must be a UrlRequestState even when kind is not
        // 2.
        UrlRequestState request = (UrlRequestState) this.first;
        if (this.kind == 2) {
            request.currentUrl = request.pendingRedirectUrl;
        }
    }
}
