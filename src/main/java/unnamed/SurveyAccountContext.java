/*
 * Immutable pairing of the Android Context and Account that a survey request is made for; both are
 * fixed at construction.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;

/** The screen and the account that a survey is requested for. */
public final class SurveyAccountContext {
    public final Context context;
    public final Account account;

    public SurveyAccountContext(Context context, Account account) {
        this.context = context;
        this.account = account;
    }
}
