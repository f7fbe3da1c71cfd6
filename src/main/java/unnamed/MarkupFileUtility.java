/*
 * Puts markup output in a Markup subfolder of a given directory and makes file names usable. Each
 * of the characters " * / : < > ? \ | is replaced with an underscore, so a:b/c becomes a_b_c.
 */
package unnamed;

import java.io.File;

public final class MarkupFileUtility {
  public static final LoggerFactory logger;
  private static final RegexPattern invalidChars;
  public final File markupDir;

  public MarkupFileUtility(final File dir) {
    markupDir = new File(dir, "Markup");
  }

  /** Replaces every character that is not allowed in a file name with an underscore. */
  public static String sanitizeFileName(final String name) {
    final RegexPattern invalidChars = MarkupFileUtility.invalidChars;
    final RegexMatcher matcher = new RegexMatcher(invalidChars, name);
    matcher.reset();
    final StringBuffer buffer = new StringBuffer();
    while (matcher.find()) {
      final StringBuilder sb = new StringBuilder();
      final int start = matcher.start(0);
      final int end = matcher.end(0);
      // appendPos marks where copied text ends. The gap up to each match is copied, the match
      // becomes one underscore, and appendPos moves past the match.
      final int appendPos = matcher.appendPos;
      if (appendPos < start) {
        sb.append(matcher.substring(appendPos, start));
      }
      matcher.appendPos = end;
      buffer.append(sb.append("_", 0, 1));
    }
    // Any text after the last match, up to the region end, is appended, so an input with no
    // matches comes back unchanged.
    return buffer.append(matcher.substring(matcher.appendPos, matcher.regionEnd)).toString();
  }

  static {
    logger = LoggerFactory.create("com/google/android/apps/betterbug/imagemarkup/MarkupFileUtility");
    invalidChars = RegexPattern.compile("[\"\\*/:<>?\\\\|]", "[\"\\*/:<>?\\\\|]");
  }
}
