/*
 * Wraps a saved network request's bytes; the array is kept as given, not copied.
 */
package unnamed;

/** A stored network request of a work spec's constraints, as the bytes it was saved as. */
public final class NetworkRequestInfo {
    public final byte[] bytes;

    public NetworkRequestInfo(byte[] bytes) {
        this.bytes = bytes;
    }
}
