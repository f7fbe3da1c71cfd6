/*
 * Creates the explicit intent that starts SignInActivity. The account name is added as an extra
 * only when the options name an account.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInActivity;

/**
 * Makes the intents that open the sign-in screen.
 */
public class SignInIntents {

    /**
     * A shared static logger under this class's tag.
     */
    public static final SignInLog logger = new SignInLog("SignInIntents");

    /** Opens the sign-in screen for the options' account, or for a choice among the device's. */
    public static Intent createSignInIntent(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent(context, SignInActivity.class);
        // When options.j is null, no account-name extra is set.
        if (options.j != null) {
            intent.putExtra(SignInActivity.EXTRA_ACCOUNT_NAME, options.j.name);
        }
        return intent;
    }
}
