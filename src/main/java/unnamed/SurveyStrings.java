/*
 * Builds a survey session key by joining a trigger id with the current wall-clock time.
 */
package unnamed;

/** Strings of the survey session. */
public final class SurveyStrings {
    private SurveyStrings() {
    }

    /** The session key of a trigger id: the id and the time the session starts. */
    public static String toSessionKey(String triggerId) {
        // Example: id t1 read at 42 ms gives t1-42. Two calls in the same millisecond give the
        // same key.
        return triggerId + "-" + System.currentTimeMillis();
    }
}
