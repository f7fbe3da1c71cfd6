/*
 * Performs one blocking call. It builds fresh request headers, lets the call credentials fill them
 * when any are set, and passes everything to the channel.
 */
package unnamed;

/** Makes calls to the issue-tracker service. */
public final class RpcCalls {
    private RpcCalls() {
    }

    /**
     * Sends {@code request} as a call of {@code method} and waits for its response. Throws
     * {@link AuthFailure} when the call does not end with status OK.
     */
    public static Object blockingUnaryCall(RpcChannel channel, RpcMethod method,
            RpcCallOptions options, Object request) {
        RequestMetadata headers = new RequestMetadata();
        // Credentials are applied to a new RequestMetadata on every call, so headers never carry
        // over from one call to the next.
        if (options.credentials != null) {
            options.credentials.applyTo(headers);
        }
        return channel.unaryCall(method, options, headers, request);
    }
}
