/*
 * Holds the request that it resolves.
 */
package unnamed;

/** Resolves a {@link KeyedRequest}. */
public final class KeyedResolver {
    public final KeyedRequest request;

    public KeyedResolver(KeyedRequest request) {
        this.request = request;
    }
}
