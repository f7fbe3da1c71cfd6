/*
 * Answers account requests locally from Android's AccountManager and wraps the response with
 * ResultSource.forResult. Each account becomes a GoogleAccount made from its accountId user data
 * and its name.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.android.gms.auth.aang.GetAccountsRequest;
import com.google.android.gms.auth.aang.GetAccountsResponse;
import com.google.android.gms.auth.aang.GoogleAccount;

import java.util.ArrayList;
import java.util.List;

/** The account client API: lists the signed-in users' accounts of Android's AccountManager. */
public final class AccountsClient extends SurveyClient {

    public AccountsClient(Context context) {
        super(context, null);
    }

    /**
     * The accounts of the signed-in users' type, or every account when the request includes all.
     * An account's id is its "accountId" user data, if the authenticator set one.
     */
    public ResultSource getAccounts(GetAccountsRequest request) {
        AccountManager manager = AccountManager.get(context);
        // Without includeAll, only accounts of type com.google are listed; with it, every account
        // the caller can see is listed.
        Account[] accounts = request.includeAll ? manager.getAccounts() : manager.getAccountsByType("com.google");
        List<GoogleAccount> list = new ArrayList<>();
        for (Account account : accounts) {
            // getUserData gives null when the authenticator stored no accountId, so such an
            // account carries a null id.
            list.add(new GoogleAccount(manager.getUserData(account, "accountId"), account.name));
        }
        return ResultSource.forResult(new GetAccountsResponse(list));
    }
}
