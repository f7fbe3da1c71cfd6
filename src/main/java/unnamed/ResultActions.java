/*
 * Logs the two ways a survey prompt can end, under the tag "SurveyController", with the trigger
 * id, the app's package and the show request.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/** What ends a survey prompt on screen: the user closed it, or followed a link in it. */
final class ResultActions {
    private ResultActions() {}

    /** The prompt was closed, so no survey is on screen any more. */
    static void onDismissed(ShowResult result, Context context, String triggerId) {
        // Only dismissal clears SurveyManager.IN_FLIGHT; onClicked leaves it as it was.
        SurveyManager.IN_FLIGHT.set(false);
        Log.i("SurveyController", "Survey " + triggerId + " dismissed in " + context.getPackageName()
                + ", show request " + result.request);
    }

    /** A link in the prompt was followed; the prompt stays on screen. */
    static void onClicked(ShowResult result, Context context, String triggerId) {
        Log.i("SurveyController", "Survey " + triggerId + " link clicked in " + context.getPackageName()
                + ", show request " + result.request);
    }
}
