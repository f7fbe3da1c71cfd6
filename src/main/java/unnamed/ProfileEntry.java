package unnamed;

/**
 * Represents a profile with timestamp, relevant uri and retry times attributes.
 */
public final class ProfileEntry {

  /**
   * The primary key id field for each entry.
   */
  private final int primaryKeyId;

  /**
   * Unix timestamp of the profile.
   */
  public final long timestamp;

  /**
   * The uri for the profile.
   */
  public final String uri;

  /**
   * The number of times this profile was retried.
   */
  private final int retriedTimes;

  /**
   * Always throws NullPointerException; build entries with the four-argument constructor.
   */
  public ProfileEntry() {
    throw null;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof ProfileEntry) {
      ProfileEntry that = (ProfileEntry) obj;
      // uri must be non-null. A change in retriedTimes or in the row id alone makes two entries
      // unequal.
      if (primaryKeyId == that.primaryKeyId && timestamp == that.timestamp && uri.equals(that.uri)
          && retriedTimes == that.retriedTimes) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    long timestamp = this.timestamp;
    // 0xf4243 is 1000003; the long folds high ^ low word, so 4294967298 gives 3.
    return (((int) (timestamp ^ timestamp >>> 32) ^ (primaryKeyId ^ 0xf4243) * 1000003) * 1000003
        ^ uri.hashCode()) * 1000003 ^ retriedTimes;
  }

  @Override
  public final String toString() {
    return "ProfileEntry{primaryKeyId=" + primaryKeyId + ", timestamp=" + timestamp + ", uri=" + uri
        + ", retriedTimes=" + retriedTimes + "}";
  }

  public ProfileEntry(int primaryKeyId, long timestamp, String uri, int retriedTimes) {
    this.primaryKeyId = primaryKeyId;
    this.timestamp = timestamp;
    this.uri = uri;
    this.retriedTimes = retriedTimes;
  }

}
