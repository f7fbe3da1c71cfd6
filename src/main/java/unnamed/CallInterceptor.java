package unnamed;

/** Sees each call that goes through an {@link InterceptingChannel} before it is sent. */
public interface CallInterceptor {
    /** Adds to or checks the headers of a call. */
    void interceptCall(RpcMethod method, RequestMetadata headers);
}
