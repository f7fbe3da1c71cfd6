/*
 * Holds five public maps that callers fill and read directly; the class adds no locking or checks
 * of its own.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** What the survey manager keeps per trigger id while surveys are shown. */
public final class SurveyState {
    public final Map surveysById = new HashMap<>();
    public final Map showModesById = new HashMap<>();
    public final Map pendingRequests = new HashMap<>();
    public final Map answerListsById = new HashMap<>();
    public final Map durationsById = new HashMap<>();
}
