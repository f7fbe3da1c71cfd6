/*
 * Merges one fixed set of headers into the headers of every outgoing call. The method being called
 * is ignored.
 */
package unnamed;

/** Adds a fixed set of headers (such as the API key) to every call. */
public final class MetadataInterceptor implements CallInterceptor {
    private final RequestMetadata extraHeaders;

    public MetadataInterceptor(RequestMetadata extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    @Override
    public void interceptCall(RpcMethod method, RequestMetadata headers) {
        headers.merge(extraHeaders);
    }
}
