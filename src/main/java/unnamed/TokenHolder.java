/*
 * Keeps one token string, fixed at construction and readable only inside the package.
 */
package unnamed;

/** An OAuth access token that calls carry as their credentials. */
public final class TokenHolder {
    final String token;

    public TokenHolder(String token) {
        this.token = token;
    }
}
