/*
 * Runs one silent sign-in as a task. run() checks that the options' account is among the device's
 * Google accounts, builds a signed-in account from it, stores it with the options, and hands the
 * result to the pending result if one was attached before the run.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;

/**
 * Signs in without asking the user: with the account that the options name, when Android's
 * AccountManager has it. The account is then stored for later sign-ins; with no such account
 * the result says that sign-in is required (status 4).
 */
public class SilentSignInCall implements Runnable {

    /** How long a sign-in stays valid. */
    private static final long VALIDITY_SECS = 3600L;

    private final ApiCallQueue callQueue;
    private final Context context;
    private final GoogleSignInOptions options;
    /** Told of the result; set by the pending result made for this call. */
    PendingSignInResult pending;

    public SilentSignInCall(ApiCallQueue callQueue, Context context, GoogleSignInOptions options) {
        this.callQueue = callQueue;
        this.context = context;
        this.options = options;
    }

    @Override
    public void run() {
        SignInResult result;
        Account account = options.j;
        Account[] deviceAccounts = AccountManager.get(context).getAccountsByType("com.google");
        // contains() compares with Account.equals, which matches name and type. A null account and
        // an account the device lacks both end here, so nothing is stored.
        if (account == null || !Arrays.asList(deviceAccounts).contains(account)) {
            result = new SignInResult(null, new Status(4));
        } else {
            String name = account.name;
            int at = name.indexOf('@');
            GoogleSignInAccount signedIn = new GoogleSignInAccount(at > 0 ? name.substring(0, at) : name, name,
                    Integer.toHexString(name.hashCode()), null,
                    System.currentTimeMillis() / 1000L + VALIDITY_SECS, null, null);
            SignInStore.getInstance(context).save(signedIn, options);
            result = new SignInResult(signedIn, Status.a_2);
        }
        // With no pending result attached, the result is dropped.
        if (pending != null) {
            pending.set(result);
        }
    }
}
