/*
 * Converts a regex that writes named groups as (?P<name>...) into Java syntax. It numbers the
 * groups in order as g0, g1 and so on, and records each written name against its generated name.
 * RegexMatcher later uses that map to look groups up by their written names.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A regular expression whose named groups are written {@code (?P<name>...)}, as the drop box
 * parsers and file name patterns write them. Names may hold underscores, so each named group is
 * compiled under a generated Java group name; {@link RegexMatcher#group(String)} maps it back.
 */
public final class RegexPattern {
  /**
   * Matches only the opening "(?P<name>" of a named group; the group's body and closing
   * parenthesis are left as written.
   */
  private static final Pattern NAMED_GROUP = Pattern.compile("\\(\\?P<([A-Za-z_][A-Za-z0-9_]*)>");

  final Pattern pattern;
  final Map<String, String> groupNames;
  final String source;

  private RegexPattern(Pattern pattern, Map<String, String> groupNames, String source) {
    this.pattern = pattern;
    this.groupNames = groupNames;
    this.source = source;
  }

  /**
   * Compiles {@code regex}; {@code source} is the pattern as written, named in errors about its
   * groups.
   */
  public static RegexPattern compile(String regex, String source) {
    Map<String, String> groupNames = new HashMap<>();
    Matcher matcher = NAMED_GROUP.matcher(regex);
    StringBuilder javaRegex = new StringBuilder();
    while (matcher.find()) {
      // Generated names count up from the map's size. For example, "(?P<year>\d+)-(?P<month>\d+)"
      // becomes "(?<g0>\d+)-(?<g1>\d+)".
      String javaName = "g" + groupNames.size();
      groupNames.put(matcher.group(1), javaName);
      // quoteReplacement stops the replacement's characters from being read as group references.
      // appendReplacement also copies the text between matches.
      matcher.appendReplacement(javaRegex, Matcher.quoteReplacement("(?<" + javaName + ">"));
    }
    // Copies the text after the last named group; a regex with no named groups passes through
    // unchanged.
    matcher.appendTail(javaRegex);
    // Invalid syntax still throws PatternSyntaxException from Pattern.compile.
    return new RegexPattern(Pattern.compile(javaRegex.toString()), groupNames, source);
  }
}
