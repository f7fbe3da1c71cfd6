package org.chromium.net;

/**
 * Stand-in for the network stack library's UrlResponseInfo: what came back for a request (its
 * URL and HTTP status), handed to a request's callback.
 */
public class UrlResponseInfo {

    public final String url;
    public final int httpStatusCode;

    /**
     * The library has abstract getters instead of fields.
     */
    public UrlResponseInfo(String url, int httpStatusCode) {
        this.url = url;
        this.httpStatusCode = httpStatusCode;
    }
}
