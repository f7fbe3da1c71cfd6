/*
 * Four static helpers that share no state.
 */
package unnamed;

import java.util.List;

/** Small text and enum-number helpers of the upload code. */
public final class Utils {
  private Utils() {}

  /** The text between a prefix and a suffix, e.g. a replacement keeping two regex groups. */
  public static String surround(String text, String prefix, String suffix) {
    // surround("x", "[", "]") gives "[x]".
    return prefix + text + suffix;
  }

  /** The devices of a cross-device report joined for a title tag: "watch-buds" for two. */
  public static String toTagName(List<?> devices) {
    StringBuilder sb = new StringBuilder();
    for (Object device : devices) {
      // A dash goes only between items: ["a", "b", "c"] gives "a-b-c", one item gives no dash, and
      // an empty list gives an empty string.
      if (sb.length() > 0) {
        sb.append('-');
      }
      sb.append(device);
    }
    return sb.toString();
  }

  /** A stored enum number as it is, or 0 for a negative number, which names no value. */
  public static int knownEnumValue(int number) {
    // -3 gives 0 and 5 gives 5.
    return number >= 0 ? number : 0;
  }

  /** The message followed by the number, e.g. "unknown error code 12". */
  public static String appendNumber(int number, String message) {
    // No space is added, so the message must carry its own: ("code ", 12) gives "code 12".
    return message + number;
  }
}
