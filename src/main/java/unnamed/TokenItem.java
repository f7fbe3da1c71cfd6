/*
 * Immutable pair of a token and the scope it was issued for, both set once.
 */
package unnamed;

/** One token of a {@link ProfileList}: its scope and value. */
public final class TokenItem {
    public final String scope;
    public final String token;

    public TokenItem(String scope, String token) {
        this.scope = scope;
        this.token = token;
    }
}
