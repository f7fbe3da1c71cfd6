package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Play services API features used by the auth client.
 */
public final class AuthFeatures {
    // Defines the GOOGLE_AUTH_API feature
    public static final Feature GOOGLE_AUTH_API = new Feature("google_auth_api", 1L, true);

    // Defines the SYNC_ACCOUNT_STATE_API feature
    public static final Feature SYNC_ACCOUNT_STATE_API = new Feature("sync_account_state_api", 1L, true);

    // Defines the EMBEDDED_REAUTH feature
    public static final Feature EMBEDDED_REAUTH = new Feature("embedded_reauth", 1L, true);
}
