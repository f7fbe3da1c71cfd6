/*
 * Pairs one access token string with the Bundle of extras sent with it; both fields are final and
 * visible only inside the package.
 */
package unnamed;

import android.os.Bundle;

/** A request about one access token to the account service, with the request's extras. */
public final class TokenRequest {
    final String token;
    final Bundle extras;

    public TokenRequest(String token, Bundle extras) {
        this.token = token;
        this.extras = extras;
    }
}
