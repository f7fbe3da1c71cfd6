/*
 * Wraps a java.util.regex Matcher built from a RegexPattern over one input. The search methods
 * delegate to that Matcher. group(String) turns a name written in the (?P<name>...) form into its
 * generated Java name through the pattern's map. The group count and region end are fixed at
 * construction, so a CharSequence that changes length later leaves regionEnd stale.
 */
package unnamed;

import java.util.regex.Matcher;

/** Matches a {@link RegexPattern} against one input and reads its groups by their written names. */
public final class RegexMatcher {
  private final RegexPattern pattern;
  private final Matcher matcher;
  /** The number of capturing groups in the pattern. */
  public final int groupCount;
  private final CharSequence input;
  /** Where the end of the input's region is: its length. */
  public final int regionEnd;
  /** Where a caller that copies the input between matches has copied up to; it starts at 0. */
  public int appendPos;

  public RegexMatcher(RegexPattern pattern, CharSequence input) {
    this.pattern = pattern;
    // Matches against the compiled pattern, which uses the generated group names, never against
    // the pattern's source text.
    this.matcher = pattern.pattern.matcher(input);
    this.groupCount = matcher.groupCount();
    this.input = input;
    this.regionEnd = input.length();
  }

  /** Starts the search again from the beginning of the input, and the copy position with it. */
  public void reset() {
    // appendPos is zeroed alongside the matcher, so a copy loop run after a reset starts again at
    // the input's start.
    matcher.reset();
    appendPos = 0;
  }

  /** The input's text from start to end. */
  public String substring(int start, int end) {
    // Reads the stored input, not the match, so any bounds within 0 to length work even before a
    // search. Bounds outside that range throw IndexOutOfBoundsException.
    return input.subSequence(start, end).toString();
  }

  /** Where the numbered group of the last match starts in the input. */
  public int start(int group) {
    // Returns -1 if the group did not take part in the last match, and throws
    // IllegalStateException if no match has been found yet.
    return matcher.start(group);
  }

  /** Where the numbered group of the last match ends in the input. */
  public int end(int group) {
    return matcher.end(group);
  }

  /** Finds the next match in the input. */
  public boolean find() {
    return matcher.find();
  }

  /** Whether the whole input matches. */
  public boolean matches() {
    return matcher.matches();
  }

  /** The text that the named group took in the last match, or null if it took none. */
  public String group(String name) {
    // For example, a pattern written with (?P<date>...) first maps "date" to "g0", and that
    // generated name is what the Matcher is asked for.
    String javaName = pattern.groupNames.get(name);
    if (javaName == null) {
      // A name the pattern does not define throws IllegalArgumentException, with the source text
      // in the message to help locate it.
      throw new IllegalArgumentException("No group " + name + " in " + pattern.source);
    }
    // Throws IllegalStateException when no find or matches has succeeded yet.
    return matcher.group(javaName);
  }
}
