/*
 * A static null-safe helper: nullToEmpty("x") returns "x", and null gives an empty string.
 */
package unnamed;

/** String helpers. */
public final class StringUtil {
  private StringUtil() {}

  /** The string, or "" for null. */
  public static String nullToEmpty(String value) {
    return value == null ? "" : value;
  }
}
