/*
 * Holds one mutable link to a request's state, null until assigned.
 */
package unnamed;

/** Ties an upload to the request that it belongs to. */
public final class CronetRequest {
    public UrlRequestState request;
}
