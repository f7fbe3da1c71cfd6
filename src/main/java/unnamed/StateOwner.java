/*
 * Wraps an upstream flow and drops consecutive repeats. Each value is compared by identity with
 * the last one handed on, kept in a one-slot array that the lambda can write.
 */
package unnamed;

/** A flow of view states that hands on each state that is not the one it handed on last. */
public final class StateOwner implements kaz {
    private final kaz upstream;

    public StateOwner(kaz upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(kba collector, jsd continuation) {
        ViewState[] last = new ViewState[1];
        return upstream.collect((value, next) -> {
            // Identity, not equals: an equal but new state still passes. Each collect call has its
            // own last.
            if (value == last[0]) {
                return jqr.a;
            }
            last[0] = (ViewState) value;
            return collector.cS(value, next);
        }, continuation);
    }
}
