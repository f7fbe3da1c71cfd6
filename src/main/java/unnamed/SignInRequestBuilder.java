package unnamed;

import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;

/** Builds the request that the sign-in screen is opened with; only the server client id is required. */
public final class SignInRequestBuilder {
    /**
     * Private, and set only through the setter that checks for null, unlike the public optional
     * fields.
     */
    private String serverClientId;
    public String hostedDomainFilter;
    public String sessionId;
    public boolean requestVerifiedPhoneNumber;
    public boolean filterByAuthorizedAccounts;
    public boolean requestIdToken;
    public String nonce;

    public void setServerClientId(String serverClientId) {
        // Rejecting null at set time makes the failure show at the caller rather than at build.
        if (serverClientId == null) {
            throw new NullPointerException("serverClientId");
        }
        this.serverClientId = serverClientId;
    }

    /**
     * If setServerClientId was never called, serverClientId is still null when passed to the
     * request.
     */
    public GetSignInIntentRequest build() {
        return new GetSignInIntentRequest(serverClientId, hostedDomainFilter, sessionId,
                requestVerifiedPhoneNumber, filterByAuthorizedAccounts, requestIdToken, nonce);
    }
}
