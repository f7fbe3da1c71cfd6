/*
 * Captures the sign-in's session, the details known before the account lookup, and the callbacks.
 * onSuccess merges the lookup's response into the session and delivers it. onFailure turns the
 * exception's message into a status and delivers that instead.
 */
package unnamed;

/**
 * Completes a sign-in once the account of its token is known: fills the session with the account
 * and tokens and delivers it, or delivers the failure.
 */
public final class AccountInfoCallback {
    private final Session session;
    private final String email;
    private final String displayName;
    private final Boolean isNewUser;
    private final Detail detail;
    private final Callbacks callbacks;
    private final TokenInfo tokenInfo;

    public AccountInfoCallback(Session session, String email, String displayName, Boolean isNewUser,
            Detail detail, Callbacks callbacks, TokenInfo tokenInfo) {
        this.session = session;
        this.email = email;
        this.displayName = displayName;
        this.isNewUser = isNewUser;
        this.detail = detail;
        this.callbacks = callbacks;
        this.tokenInfo = tokenInfo;
    }

    public void onSuccess(AccountInfoResponse response) {
        session.userId = response.userId;
        // The response's email and display name win when present; otherwise the values known
        // before the lookup are kept, so a null response email leaves the captured email in place.
        session.email = response.email != null ? response.email : email;
        session.displayName = response.displayName != null ? response.displayName : displayName;
        session.isNewUser = isNewUser;
        session.detail = detail;
        session.tokenInfo = tokenInfo;
        ((CallbackWrapper) callbacks.target).operation.deliverSuccess(session);
    }

    public void onFailure(Exception e) {
        ((CallbackWrapper) callbacks.target).operation.deliverFailure(AuthErrors.statusFromMessage(e.getMessage()));
    }
}
