/*
 * Static builders. One assembles GoogleSignInOptions from separate arguments. The other wraps
 * options in a SignInConfig with the application context and a new call queue.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Builds sign-in options and the clients that sign in with them.
 */
public class SignInOptionsFactory {

    public static GoogleSignInOptions buildOptions(Set scopes, boolean forceCodeForRefreshToken,
            boolean forceAccountPicker, boolean requestIdToken, String serverClientId, Account account,
            String hostedDomain, Map extensions, String webSignInClientId) {
        // The scopes are copied into a new HashSet, so later changes to the caller's set do not
        // reach the options, and a null set throws. The constructor takes the account and
        // requestIdToken before the two force flags, an order unlike this method's parameters, so
        // keep them matched when editing.
        return new GoogleSignInOptions(new HashSet<String>(scopes), account, requestIdToken,
                forceCodeForRefreshToken, forceAccountPicker, serverClientId, hostedDomain, extensions,
                webSignInClientId);
    }

    public static SignInConfig createClient(Context context, GoogleSignInOptions options) {
        // The application context is kept instead of the one passed in. Each call makes a new
        // ApiCallQueue, so clients never share a queue.
        return new SignInConfig(context.getApplicationContext(), options, new ApiCallQueue());
    }
}
