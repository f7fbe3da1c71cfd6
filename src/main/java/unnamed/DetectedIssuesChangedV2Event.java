/*
 * Keeps the list reference it is given, uncopied, so later changes to that list show through.
 */
package unnamed;

import java.util.List;

/** Posted on the event bus when the detected issues of the newer list change; carries them. */
public final class DetectedIssuesChangedV2Event {
    public final List issues;

    public DetectedIssuesChangedV2Event(List issues) {
        this.issues = issues;
    }
}
