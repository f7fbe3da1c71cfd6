/*
 * Decorator channel: each unary call goes first to the interceptor, with its method and headers,
 * and then unchanged to the wrapped channel, which also handles shutdown and the state queries.
 */
package unnamed;

/** A channel that lets an interceptor see each call before handing it to the next channel. */
public final class InterceptingChannel extends RpcChannel {
    private final RpcChannel next;
    private final CallInterceptor interceptor;

    public InterceptingChannel(RpcChannel next, CallInterceptor interceptor) {
        super(null);
        this.next = next;
        this.interceptor = interceptor;
    }

    @Override
    Object unaryCall(RpcMethod method, RpcCallOptions options, RequestMetadata headers,
            Object request) {
        // Runs first, on the caller's thread; if it throws, the call never reaches the next
        // channel.
        interceptor.interceptCall(method, headers);
        return next.unaryCall(method, options, headers, request);
    }

    @Override
    public boolean isShutdown() {
        return next.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return next.isTerminated();
    }

    @Override
    public void shutdown() {
        next.shutdown();
    }
}
