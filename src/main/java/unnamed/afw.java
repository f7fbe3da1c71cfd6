/*
 * aeu calls start when it gains observers and stop when it loses them.
 */
package unnamed;

/**
 * Feeds the values of a watchable value into an observable one while it is observed: the current
 * value at once, then each new one.
 */
public final class afw {
    private final kbo flow;
    private ValueListener forwarder;

    /** {@code unused} and {@code kind} are the compiled form's block arguments. */
    public afw(kbo flow, Object unused, int kind) {
        this.flow = flow;
    }

    void start(ObservableValue target) {
        forwarder = target::postValue;
        // Registering before reading the current value leaves no gap in which a change could be
        // missed.
        flow.source.watch(forwarder);
        target.postValue(flow.b());
    }

    void stop() {
        // Keeping the same forwarder object lets unwatch match it; a stop without a start does
        // nothing.
        if (forwarder != null) {
            flow.source.unwatch(forwarder);
            forwarder = null;
        }
    }
}
