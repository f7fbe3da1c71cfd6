/*
 * RPC stub over a channel and call options; build returns a new ProcessJob, so stubs StubBase
 * derives keep this type.
 */
package unnamed;

public final class ProcessJob extends StubBase {
    public ProcessJob(RpcChannel channel, RpcCallOptions observer) {
        super(channel, observer);
    }

    @Override
    protected final StubBase build(RpcChannel channel, RpcCallOptions observer) {
        ProcessJob processJob = new ProcessJob(channel, observer);
        return processJob;
    }
}
