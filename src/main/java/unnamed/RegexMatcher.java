package unnamed;

import java.util.regex.Matcher;

/** Matches a {@link RegexPattern} against one input and reads its groups by their written names. */
public final class RegexMatcher {
  private final RegexPattern pattern;
  private final Matcher matcher;
  /** The number of capturing groups in the pattern. */
  public final int groupCount;

  public RegexMatcher(RegexPattern pattern, CharSequence input) {
    this.pattern = pattern;
    this.matcher = pattern.pattern.matcher(input);
    this.groupCount = matcher.groupCount();
  }

  /** Where the numbered group of the last match starts in the input. */
  public int start(int group) {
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
    String javaName = pattern.groupNames.get(name);
    if (javaName == null) {
      throw new IllegalArgumentException("No group " + name + " in " + pattern.source);
    }
    return matcher.group(javaName);
  }
}
