/*
 * Collects two results set by its callers, the connection flag and the resolved account with
 * scopes, and proceedWithConnection binds only once both are present, so it may be called after
 * either step finishes.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

/**
 * Follows the connection of one client API: the service connection and, when the client needs
 * one, the sign-in (TaskRunnable3 kinds 14 and 16). Once both have succeeded the client binds the
 * service with the signed-in account and scopes; a failure goes to the API's {@link ManagedApi}.
 */
public final class ApiConnectionCallback {
    public final ApiManager owningManager;
    public final ApiKey apiKey;
    public final ApiClient client;
    public boolean connectionSucceeded;
    public AccountAccessor resolvedAccount;
    public Set scopes;

    public ApiConnectionCallback(ApiManager owningManager, ApiKey apiKey, ApiClient client) {
        this.owningManager = owningManager;
        this.apiKey = apiKey;
        this.client = client;
    }

    /** Binds the service once the connection and the sign-in have both succeeded. */
    public void proceedWithConnection() {
        // Before both are set this does nothing; once both are set, every call binds again.
        if (connectionSucceeded && resolvedAccount != null) {
            client.getRemoteService(resolvedAccount, scopes);
        }
    }

    /** Passes the failure to the API, if it is still managed. */
    public void reportFailure(ConnectionResult result) {
        // Null once the API has left the manager's map, and the failure is then dropped.
        ManagedApi api = (ManagedApi) owningManager.apiMap.get(apiKey);
        if (api != null) {
            api.onConnectionFailed(result);
        }
    }
}
