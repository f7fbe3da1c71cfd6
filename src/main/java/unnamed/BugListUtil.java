/*
 * Copies the list into a new ArrayList and wraps it read-only, so later changes to the caller's
 * list don't show through.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helpers for the lists of stored reports. The app component hands one out to the services that
 * keep it.
 */
public final class BugListUtil {

    /** The reports as an unmodifiable copy, in their order. */
    public static List<IssueReport> toIssueReports(List<IssueReport> reports) {
        return Collections.unmodifiableList(new ArrayList<>(reports));
    }
}
