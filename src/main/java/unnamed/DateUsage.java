/*
 * Immutable pair of a user agent and its list of date strings; the list reference is stored as
 * given.
 */
package unnamed;

import java.util.List;

/** The days (ISO dates) on which one user agent was recorded by a {@link HeartBeatStore}. */
public final class DateUsage {
    public final String userAgent;
    public final List<String> dates;

    public DateUsage(String userAgent, List<String> dates) {
        this.userAgent = userAgent;
        this.dates = dates;
    }
}
