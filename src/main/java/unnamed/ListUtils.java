/*
 * Four static helpers that keep no state: a null-skipping pick, two code-to-name lookups and a
 * binary search over range tables.
 */
package unnamed;

/** Names of telemetry request codes, for logs, and a lookup in code point range tables. */
public final class ListUtils {
  private ListUtils() {}

  /** The first item among the first {@code count} items that is not null, or null. */
  public static TrailingData pick(TrailingData[] items, int count) {
    // count must not be larger than items.length; with a count of 0 the result is null.
    for (int i = 0; i < count; i++) {
      if (items[i] != null) {
        return items[i];
      }
    }
    return null;
  }

  /**
   * The name of a telemetry type code (1 to 4, see UserInputUtil.mapIssueCategory), which is the
   * detected issue type one code higher.
   */
  public static String telemetryTypeName(int type) {
    // Shifts by one before the lookup: type 2 asks CodeUtil.issueTypeName for 3.
    return CodeUtil.issueTypeName(type + 1);
  }

  /** Whether {@code c} lies in one of the table's sorted {@code {first, last}} ranges. */
  public static boolean isInTable(int[][] table, int c) {
    // The rows must be sorted and must not overlap. An empty table sets hi to -1, so the result is
    // false.
    int lo = 0;
    int hi = table.length - 1;
    while (lo <= hi) {
      // The unsigned shift keeps the midpoint correct even if lo + hi overflows int.
      int mid = (lo + hi) >>> 1;
      // With rows {10, 20} and {30, 40} and c = 35: mid 0, 35 > 20, so lo = 1; mid 1, 35 is in
      // range, so true. With c = 25 the second step sets hi = 0, so the result is false.
      if (c < table[mid][0]) {
        hi = mid - 1;
      } else if (c > table[mid][1]) {
        lo = mid + 1;
      } else {
        return true;
      }
    }
    return false;
  }

  /** The name of a drawing engine view's transparency code (1 transparent, 2 opaque). */
  public static String nameOf(int viewTransparency) {
    switch (viewTransparency) {
      case 1:
        return "TRANSPARENT";
      case 2:
        return "OPAQUE";
      default:
        // Any other code returns the text "null", not a null reference.
        return "null";
    }
  }
}
