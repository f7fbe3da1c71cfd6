/*
 * Pairs a request kind with the key it concerns.
 */
package unnamed;

/** A request of one kind for one key. */
public final class KeyedRequest {
    public final int kind;
    public final Object key;

    public KeyedRequest(int kind, Object key) {
        this.kind = kind;
        this.key = key;
    }
}
