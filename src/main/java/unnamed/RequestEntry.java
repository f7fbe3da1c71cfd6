/*
 * A mutable holder: request is a public Object field, null until someone sets it.
 */
package unnamed;

/** A queued entry holding the request that a handler takes next. */
public final class RequestEntry {
    public Object request;
}
