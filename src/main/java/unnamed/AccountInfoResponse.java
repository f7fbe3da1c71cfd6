/*
 * Parses the sign-in service's JSON answer into an immutable account record, reading only the
 * first entry of its users array.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The sign-in service's account for a token: its user id, email and display name. */
public final class AccountInfoResponse {
    public final String userId;
    public final String email;
    public final String displayName;

    private AccountInfoResponse(String userId, String email, String displayName) {
        this.userId = userId;
        this.email = email;
        this.displayName = displayName;
    }

    /** Reads the first user of the answer's "users" list. */
    public static AccountInfoResponse fromJson(String json) throws JSONException {
        // getJSONArray and getJSONObject throw JSONException when users is missing, is not an
        // array or is empty, so an answer with no users fails instead of giving a blank record.
        JSONObject user = new JSONObject(json).getJSONArray("users").getJSONObject(0);
        // optString is given null as its fallback, so a missing field comes back as null and does
        // not throw.
        return new AccountInfoResponse(user.optString("localId", null), user.optString("email", null),
                user.optString("displayName", null));
    }
}
