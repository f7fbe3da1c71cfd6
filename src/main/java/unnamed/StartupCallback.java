/*
 * Copies a started session's trigger key and the request's account name into the shared survey
 * manager. Later requests go through sessionCaller.
 */
package unnamed;

/** Told when a survey session has started: records its account and session id. */
public final class StartupCallback {
    private final SurveyManager surveys;
    private final SurveyRequest request;
    /** Sends the session's later requests. */
    final NetworkCaller sessionCaller;

    public StartupCallback(SurveyManager surveys, SurveyRequest request, NetworkCaller sessionCaller) {
        this.surveys = surveys;
        this.request = request;
        this.sessionCaller = sessionCaller;
    }

    void onStarted(SurveyStartupRequest startupRequest) {
        surveys.sessionId = startupRequest.triggerKey;
        // A request without an account stores an empty name rather than null.
        surveys.accountName = request.account == null ? "" : request.account.name;
    }
}
