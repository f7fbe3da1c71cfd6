/*
 * An abstract base that fixes a stub's channel and call options at construction. Subclasses pass
 * both through the protected constructor.
 */
package unnamed;

/** What every stub of the issue-tracker service holds: its channel and its call options. */
public abstract class ServiceStub {
    public final RpcChannel channel;
    public final RpcCallOptions callOptions;

    protected ServiceStub(RpcChannel channel, RpcCallOptions callOptions) {
        this.channel = channel;
        this.callOptions = callOptions;
    }
}
