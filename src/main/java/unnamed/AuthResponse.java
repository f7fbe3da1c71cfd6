/*
 * A plain holder of the service's answer. When isError is set, errorMessage describes the failure;
 * otherwise the token and user fields hold the result, and detail() pairs the provider id with the
 * new-user flag.
 */
package unnamed;

/** The sign-in service's answer to a sign-in request: the tokens and user, or the error. */
public final class AuthResponse {
    public boolean isError;
    public String errorMessage;
    /** For an account that must be linked first: its email and id token. */
    public String linkedEmail;
    public String linkedIdToken;
    public String idToken;
    public String accessToken;
    /** Seconds until the access token expires. */
    public long expiresIn;
    public String displayName;
    public String email;
    public Boolean isNewUser;
    public String providerId;

    /** What the answer says about the sign-in itself. */
    public Detail detail() {
        return new Detail(providerId, isNewUser);
    }
}
