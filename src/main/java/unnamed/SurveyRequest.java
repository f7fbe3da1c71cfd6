/*
 * Immutable description of one survey request; its triggerId is the key SurveyManager.fetchSurvey
 * files it under.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;

/** One request for a survey: where it shows, its trigger id, API key and account. */
public final class SurveyRequest {
    public final Context context;
    public final String triggerId;
    public final SurveyAccountContext accountContext;
    public final String apiKey;
    public final Account account;
    /** Whether the survey is asked for in test mode (always offered, answers not counted). */
    public final boolean testMode;

    /**
     * Arguments are stored as given, with no checks; a null triggerId would become a null map key
     * in fetchSurvey.
     */
    public SurveyRequest(Context context, String triggerId, SurveyAccountContext accountContext, String apiKey,
            Account account, boolean testMode) {
        this.context = context;
        this.triggerId = triggerId;
        this.accountContext = accountContext;
        this.apiKey = apiKey;
        this.account = account;
        this.testMode = testMode;
    }
}
