/*
 * A single failure callback carrying the request state, the response info and the exception.
 */
package unnamed;

/** Receives the outcome of a request made through the network engine. */
public interface CronetCallback {
    void onFailed(UrlRequestState request, org.chromium.net.UrlResponseInfo info, org.chromium.net.CronetException error);
}
