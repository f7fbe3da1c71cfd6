/*
 * Checks the saved report that BugReportIntents3 finds in an intent against one issue status; each
 * public method fixes the status it checks for.
 */
package unnamed;

import android.content.Intent;

/** Tells what kind of saved report an intent to the app chooser carries. */
public final class IntentSourceChecks {
    private IntentSourceChecks() {}

    /** Whether the intent carries a saved report that is still a draft. */
    public static boolean hasDraftUserInput(Intent intent) {
        return hasSavedUserInputWithStatus(intent, IssueStatus.DRAFT);
    }

    /** Whether the intent carries a saved report that waits for its bug report. */
    public static boolean hasPendingUserInput(Intent intent) {
        return hasSavedUserInputWithStatus(intent, IssueStatus.BUGREPORT_PENDING);
    }

    private static boolean hasSavedUserInputWithStatus(Intent intent, IssueStatus status) {
        IssueReport userInput = BugReportIntents3.getSavedUserInput(intent);
        // An intent with no saved report gives false; otherwise the stored number is turned into
        // an IssueStatus and compared by identity.
        return userInput != null && IssueStatus.forNumber(userInput.status) == status;
    }
}
