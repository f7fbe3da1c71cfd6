/*
 * Keeps the list reference it is given, so later changes to that list show through.
 */
package unnamed;

import java.util.List;

/** Posted on the event bus when the detected issues change; carries the new list. */
public final class DetectedIssuesChangedEvent {
    public final List issues;

    public DetectedIssuesChangedEvent(List issues) {
        this.issues = issues;
    }
}
