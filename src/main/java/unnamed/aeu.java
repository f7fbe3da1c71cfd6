/*
 * Ties the feed's life to observation: onActive starts the feed with this value as its target, and
 * onInactive stops it.
 */
package unnamed;

/** An observable value filled by a feed ({@link afw}) while it has active observers. */
public final class aeu extends ObservableValue {
    private final afw feed;

    /** {@code context} is where the feed runs; values reach observers on the main thread. */
    public aeu(jsj context, afw feed) {
        this.feed = feed;
    }

    @Override
    protected void onActive() {
        feed.start(this);
    }

    @Override
    protected void onInactive() {
        feed.stop();
    }
}
