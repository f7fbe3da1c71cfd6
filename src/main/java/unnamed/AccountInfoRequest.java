/*
 * Holds a sign-in token and writes it as a JSON body with a single idToken field, which toJson
 * builds fresh on each call.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the sign-in service for the account of a token. */
public final class AccountInfoRequest {
    public final String idToken;

    public AccountInfoRequest(String idToken) {
        this.idToken = idToken;
    }

    public String toJson() {
        try {
            return new JSONObject().put("idToken", idToken).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
