package unnamed;

/**
 * Represents an incident report with timestamp and related uri attributes. Holds the detailed data
 * for each incident report which contains all the relevant information for each incident report.
 */
public final class IncidentReportEntry {

  /**
   * The primary key id field for each entry.
   */
  private final int primaryKeyId;

  /**
   * Unix timestamp of the incident report.
   */
  public final long timestamp;

  /**
   * The uri for the incident report.
   */
  public final String uri;

  /**
   * Always throws NullPointerException; build entries with the three-argument constructor.
   */
  public IncidentReportEntry() {
    throw null;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof IncidentReportEntry) {
      IncidentReportEntry that = (IncidentReportEntry) obj;
      // uri must be non-null, as equals and hashCode call it unchecked. The row id takes part, so
      // matching timestamp and uri alone is not equality.
      if (primaryKeyId == that.primaryKeyId && timestamp == that.timestamp && uri.equals(that.uri)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    long timestamp = this.timestamp;
    // 0xf4243 is 1000003. The long folds like Long.hashCode: 4294967298 (2^32 + 2) gives 1 ^ 2 =
    // 3.
    return ((int) (timestamp ^ timestamp >>> 32) ^ (primaryKeyId ^ 0xf4243) * 1000003) * 1000003
        ^ uri.hashCode();
  }

  @Override
  public final String toString() {
    return "IncidentReportEntry{primaryKeyId=" + primaryKeyId + ", timestamp=" + timestamp
        + ", uri=" + uri + "}";
  }

  public IncidentReportEntry(int primaryKeyId, long timestamp, String uri) {
    this.primaryKeyId = primaryKeyId;
    this.timestamp = timestamp;
    this.uri = uri;
  }

}
