/*
 * A blocking stub bound to one channel and one set of call options.
 */
package unnamed;

/** A blocking stub of the dock manager service on the device. */
public final class DockManagerStub extends BlockingStubBase {

    public DockManagerStub(RpcChannel channel, RpcCallOptions callOptions) {
        super(channel, callOptions);
    }

    @Override
    protected final StubBase build(RpcChannel channel, RpcCallOptions callOptions) {
        // Lets the base class make a new stub of this same type, using the channel and call
        // options it is given.
        return new DockManagerStub(channel, callOptions);
    }
}
