/*
 * Holds a survey request and its API key. j files the request in the survey manager's pending
 * requests under the startup request's trigger key, then reports the start to the callback.
 */
package unnamed;

/**
 * Sends a survey request under an API key. A startup request registers the survey's trigger with
 * the survey manager as pending, then tells the callback.
 */
public final class NetworkCaller {
    final SurveyRequest request;
    final String apiKey;

    public NetworkCaller(SurveyRequest request, String apiKey) {
        this.request = request;
        this.apiKey = apiKey;
    }

    public void j(SurveyStartupRequest startupRequest, StartupCallback callback) {
        // Done before the callback, so code run from onStarted already finds the request pending.
        SurveyManager.INSTANCE.state.pendingRequests.put(startupRequest.triggerKey, request);
        callback.onStarted(startupRequest);
    }
}
