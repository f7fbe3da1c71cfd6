/*
 * Reads the server endpoint settings from shared preferences, which PrefsUtil supplies afresh on
 * every call, so a changed setting is seen on the next read. The address comes from the string
 * key. Whether bugs are forwarded comes from the index key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the issue-tracker service is, from the server-endpoint settings: {@code
 * KEY_SERVER_ENDPOINT} is the index of the chosen endpoint (0 production, 1 staging, 2 sandbox)
 * and {@code KEY_SERVER_ENDPOINT_STRING} its address, {@code host:port}.
 */
public final class ServerEndpointManager {
    public static final String KEY_SERVER_ENDPOINT = "KEY_SERVER_ENDPOINT";
    public static final String KEY_SERVER_ENDPOINT_STRING = "KEY_SERVER_ENDPOINT_STRING";
    /** The key that calls made without a user's token identify the app with. */
    private static final String API_KEY = "betterbug-dogfood";

    private final Context context;

    public ServerEndpointManager(Context context) {
        this.context = context;
    }

    /**
     * Looked up on every call instead of being cached in a field.
     */
    private SharedPreferences prefs() {
        return PrefsUtil.getPrefs(context);
    }

    /** The service's {@code host:port}, or an empty string when no endpoint is set. */
    public String getTeresaGrpcServiceAddress() {
        // Returns an empty string, not null, when the address key was never written.
        return prefs().getString(KEY_SERVER_ENDPOINT_STRING, "");
    }

    public String getTeresaGrpcServiceApiKey() {
        return API_KEY;
    }

    /** Whether bugs go to the forwarding components: only on the production endpoint. */
    public boolean forwardBugsToGoogle() {
        // An unset index defaults to 0, so with no stored choice bugs are forwarded. An index of 1
        // or 2 turns forwarding off.
        return prefs().getInt(KEY_SERVER_ENDPOINT, 0) == 0;
    }
}
