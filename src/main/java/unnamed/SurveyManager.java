/*
 * Single process-wide holder of survey session state. The per-trigger maps in SurveyState, the
 * current survey and the session fields are plain, unsynchronized fields. fetchSurvey and
 * removeSurvey use the same key, the trigger id, so a survey and its pending request are dropped
 * together. The remaining methods log, build callers or fill in results.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's one survey controller: the survey being shown, the survey state by trigger id, the
 * account and answers of the session, and the outcome of each show request.
 */
public final class SurveyManager {
    public static final SurveyManager INSTANCE = new SurveyManager();
    /** Set while a survey is on screen; show requests are checked under its lock. */
    public static final AtomicBoolean IN_FLIGHT = new AtomicBoolean(false);

    public final SurveyState state = new SurveyState();
    public SurveyData currentSurvey;
    /** The token of the latest show request. */
    public Object sentinel;
    public AppContext2 appContext;
    /** Surveys fetched before this time are no longer valid. */
    public long minSurveyTime;
    /**
     * The name and answers start as an empty string and the shared empty list rather than null, so
     * reads need no null check.
     */
    public String accountName = "";
    public AnswerList answers = AnswerList.EMPTY;
    public String activityClassName;
    public long sessionDurationMillis;
    public String sessionId;
    /** The key of the survey session being started. */
    public String sessionKey;

    private SurveyManager() {
    }

    /** Fails when the survey library has not been set up with a context yet. */
    public static void ensureInitialized() {
        // Setup counts as done once SurveyFlags.context is assigned; nothing else is checked.
        if (SurveyFlags.context == null) {
            throw new IllegalStateException("Surveys are not initialized.");
        }
    }

    /** Drops what is kept for the survey, and forgets it as the current one. */
    public void removeSurvey(SurveyData surveyData) {
        // The same trigger id that fetchSurvey used, so removing the survey for trigger t1 also
        // clears t1's show mode and pending request.
        String key = surveyData.getKey();
        state.surveysById.remove(key);
        state.showModesById.remove(key);
        state.pendingRequests.remove(key);
        // An identity test: a different SurveyData object with the same trigger leaves
        // currentSurvey set.
        if (currentSurvey == surveyData) {
            currentSurvey = null;
        }
    }

    /** Logs that the survey startup config has been fetched, and whether it allows surveys. */
    public void onStartupConfigFetched() {
        Log.i("SurveyController", "Survey startup config fetched, surveys enabled: " + SurveyStartup.INSTANCE.startupConfigReady);
    }

    /** Registers the request as pending under its trigger id, the key removeSurvey drops it by. */
    public void fetchSurvey(SurveyRequest request) {
        state.pendingRequests.put(request.triggerId, request);
    }

    /** A caller of the survey service for the request, under the given key. */
    public NetworkCaller createCaller(SurveyRequest request, String key) {
        // Every call makes a new caller; nothing is kept.
        return new NetworkCaller(request, key);
    }

    /** Hands the finished show request to its result and logs its result code. */
    public void reportResult(ShowRequestProto request, ShowResult result, Context context) {
        // The result is changed in place and nothing is returned; the log reads the result code
        // from the request.
        result.request = request;
        Log.i("SurveyController", "Show request for " + context.getPackageName() + " ended with result " + request.resultCode);
    }
}
