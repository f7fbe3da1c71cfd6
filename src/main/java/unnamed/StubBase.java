/*
 * Base of RPC stubs whose option methods build a new stub. Each with... method or attach passes a
 * new channel or new options to the subclass's build and returns what build returns. newStub goes
 * through a StubFactory with default options. Subclasses must implement build to return their own
 * type, so chained calls keep the concrete stub kind.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * A stub of the issue-tracker service. Each {@code with...} method returns a new stub of the same
 * class (through {@link #build}) with the channel or options changed.
 */
public abstract class StubBase extends ServiceStub {

    protected StubBase(RpcChannel channel, RpcCallOptions callOptions) {
        super(channel, callOptions);
    }

    /** A new stub of this class on {@code channel} with {@code callOptions}. */
    protected abstract StubBase build(RpcChannel channel, RpcCallOptions callOptions);

    /** A new stub made by {@code factory} on {@code channel} with the default options. */
    public static StubBase newStub(StubFactory factory, RpcChannel channel) {
        // Uses RpcCallOptions.DEFAULT; any credentials, interceptors or deadlines come from later
        // with.../attach calls on the returned stub.
        return factory.newStub(channel, RpcCallOptions.DEFAULT);
    }

    /** A copy whose calls carry {@code credentials}. */
    public final StubBase withCallCredentials(CallCredentialsImpl credentials) {
        // Only the options change; the same channel is passed to build.
        return build(channel, callOptions.withCallCredentials(credentials));
    }

    /** A copy whose calls go through {@code interceptor} first. */
    public final StubBase attach(CallInterceptor interceptor) {
        // Wraps whatever channel this stub already has, so calling attach on the result wraps the
        // wrapped channel again and interceptors accumulate.
        return build(new InterceptingChannel(channel, interceptor), callOptions);
    }

    /** A copy whose calls must end within {@code duration} from now. */
    public final StubBase withDeadlineAfter(long duration, TimeUnit unit) {
        // The channel is kept; the deadline is set on the options by
        // callOptions.withDeadlineAfter.
        return build(channel, callOptions.withDeadlineAfter(duration, unit));
    }
}
