/*
 * Pairs an account with a Status, both fixed at construction. RESULT_CONVERTER reads both to
 * decide success.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * The outcome of a sign-in: the signed-in account, null on failure, and the status.
 */
public class SignInResult {

    public final GoogleSignInAccount account;
    public final Status status;

    public SignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }
}
