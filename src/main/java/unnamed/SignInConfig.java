/*
 * Holds what a sign-in client needs: an application context, the options and a call queue, all
 * final. RESULT_CONVERTER turns a finished SignInResult into its account.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * A sign-in client: the options it signs in with, its context and its call queue.
 */
public class SignInConfig {

    /** Turns a sign-in result into its account, or into the failure of its status. */
    public static final ResultConverter RESULT_CONVERTER = result -> {
        // Throws when the account is missing or when status.c() is false, so a result without an
        // account fails even when status.c() is true. The StatusException carries that status.
        if (result.account == null || !result.status.c()) {
            throw new StatusException(result.status);
        }
        return result.account;
    };

    public final Context context;
    public final GoogleSignInOptions options;
    public final ApiCallQueue callQueue;

    public SignInConfig(Context context, GoogleSignInOptions options, ApiCallQueue callQueue) {
        this.context = context;
        this.options = options;
        this.callQueue = callQueue;
    }

    /**
     * Which sign-in implementation serves this client: 4, the sign-in service, which here is the
     * stand-in that signs in with the device's accounts.
     */
    public int getImplementation() {
        // A constant, so every SignInConfig reports 4 whatever its options.
        return 4;
    }

    /** Turns a sign-in result into its account. */
    public interface ResultConverter {
        GoogleSignInAccount convert(SignInResult result) throws StatusException;
    }
}
