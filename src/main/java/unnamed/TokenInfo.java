/*
 * Immutable record of one sign-in's tokens; the boxed Long fields may be null.
 */
package unnamed;

/** The tokens of a sign-in: id token, access token, its lifetime (s), type and issue time (ms). */
public final class TokenInfo {
    public final String idToken;
    public final String accessToken;
    /**
     * This value is in seconds while issuedAt is in milliseconds, so an expiresIn of 3600 spans
     * 3,600,000 ms after issuedAt.
     */
    public final Long expiresIn;
    public final String tokenType;
    public final Long issuedAt;

    public TokenInfo(String idToken, String accessToken, Long expiresIn, String tokenType, Long issuedAt) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
        this.issuedAt = issuedAt;
    }
}
