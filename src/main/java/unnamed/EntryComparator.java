/*
 * Sorts feedback details by their imeInfo record's timestampMillis; Long.compare avoids the
 * overflow a subtraction could hit.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders stored drop box entries by the time of their drop box entry, oldest first, so that
 * DropBoxDeduper keeps the oldest entry of a title. The kind names the caller's ordering (6: by
 * entry time).
 */
public final class EntryComparator implements Comparator<FeedbackDetails> {

  public EntryComparator(int kind) {}

  @Override
  public int compare(FeedbackDetails first, FeedbackDetails second) {
    return Long.compare(timeOf(first), timeOf(second));
  }

  private static long timeOf(FeedbackDetails entry) {
    // Details without imeInfo use the default EventRecord, whose unset time is 0, so they sort
    // before every entry with a positive time.
    return (entry.imeInfo == null ? EventRecord.defaultInstance : entry.imeInfo).timestampMillis;
  }
}
