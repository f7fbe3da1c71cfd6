/*
 * Mutable record of one fetched survey. getKey returns its trigger id, and SurveyManager files and
 * removes its state under that key, so two surveys with the same trigger id share one entry.
 */
package unnamed;

/**
 * A fetched survey: the trigger it answers, its session and payload, when it was fetched, and why
 * there is none or what the backend reported when the payload is missing.
 */
public final class SurveyData {
    public String triggerId;
    public CommandRequest session;
    public SurveyPayload payload;
    public long timestamp;
    public String noSurveyReason;
    public AnswerList backendErrors;

    /** The key that the survey state files it under: its trigger id. */
    public String getKey() {
        return triggerId;
    }
}
