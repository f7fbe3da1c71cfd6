/*
 * Bundles a sign-in client, the required scopes and an ApiConnectionCallback, all fixed at
 * construction. The raw scopes Set is stored as given, so later changes the caller makes to it
 * show through this field.
 */
package unnamed;

import java.util.Set;

/**
 * The sign-in step of an API connection: the client that signs in, the scopes the API needs, and
 * the connection that the sign-in's outcome goes to (TaskRunnable3 kind 16).
 */
public final class SignInCallbackHandler {
    public final ApiConnectionCallback connectionCallback;
    public final ApiClient signInClient;
    public final Set requiredScopes;

    public SignInCallbackHandler(ApiConnectionCallback connectionCallback, ApiClient signInClient, Set requiredScopes) {
        this.connectionCallback = connectionCallback;
        this.signInClient = signInClient;
        this.requiredScopes = requiredScopes;
    }
}
