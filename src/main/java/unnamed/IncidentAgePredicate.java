/*
 * Stream filter, fixed to one clock reading, that accepts report entries whose timestamp is more
 * than 86,400,000 ms before that reading.
 */
package unnamed;

import com.google.android.apps.betterbug.incidentuploader.IncidentReportUploaderJobService;

import java.util.function.Predicate;

/**  Filter for incident reports that are older than 1 day. */
public final class IncidentAgePredicate implements Predicate<Object> {

  public final long nowMillis;

  public IncidentAgePredicate(long nowMillis) {
    this.nowMillis = nowMillis;
  }

  @Override
  public final boolean test(Object entryObj) {
    IncidentReportEntry entry = (IncidentReportEntry) entryObj;
    LoggerFactory logger = IncidentReportUploaderJobService.logger;
    long timestamp = entry.timestamp;
    // The comparison is strict: with nowMillis 90,000,000, an entry at 3,600,000 is exactly
    // 86,400,000 ms old and is not accepted.
    return (nowMillis - timestamp) > 86400000L;
  }
}
