/*
 * Adds nothing to StubBase: its only constructor passes the channel and call options straight up.
 */
package unnamed;

/** A stub whose calls block until the response arrives. */
public abstract class BlockingStubBase extends StubBase {

    protected BlockingStubBase(RpcChannel channel, RpcCallOptions callOptions) {
        super(channel, callOptions);
    }
}
