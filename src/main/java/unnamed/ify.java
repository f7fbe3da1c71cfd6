/*
 * Accepts regular expressions written with (?P<name>...) groups, rewrites each one as a plain
 * capturing group and records the number it got, so that names holding underscores work and ift
 * can look them up. a does the rewrite in one left-to-right scan and counts every capturing group
 * as it goes. The display text is used only by toString.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A regular expression whose named groups are written {@code (?P<name>...)}; names may hold
 * underscores. {@link ift} matches it against a text and reads the groups by name.
 */
public final class ify {
    final Pattern pattern;
    /** The number of each named group, counting every capturing group from 1. */
    final Map<String, Integer> groups;
    private final String text;

    private ify(Pattern pattern, Map<String, Integer> groups, String text) {
        this.pattern = pattern;
        this.groups = groups;
        this.text = text;
    }

    /** Compiles the expression; {@code text} is how it reads in messages. */
    public static ify a(String expression, String text) {
        StringBuilder plain = new StringBuilder();
        Map<String, Integer> groups = new HashMap<>();
        int group = 0;
        for (int i = 0; i < expression.length(); i++) {
            char c = expression.charAt(i);
            // An escaped character is copied together with its backslash and then skipped, so \(
            // neither opens a group nor is counted.
            if (c == '\\' && i + 1 < expression.length()) {
                plain.append(c).append(expression.charAt(++i));
                continue;
            }
            if (c == '(') {
                // The name is the text between (?P< and the next >, and the group becomes a bare (
                // in the output.
                if (expression.startsWith("(?P<", i)) {
                    int end = expression.indexOf('>', i);
                    // Named groups take the next number like any other group: in a(b)(?P<x>c), x
                    // gets 2.
                    groups.put(expression.substring(i + 4, end), ++group);
                    plain.append('(');
                    // Jumping to the > drops the name, and the loop's i++ then moves past it.
                    i = end;
                    continue;
                }
                // Other (? forms, such as (?: or lookarounds, do not capture and get no number.
                if (!expression.startsWith("(?", i)) {
                    group++;
                }
            }
            plain.append(c);
        }
        // Pattern.compile throws PatternSyntaxException if the rewritten expression is malformed.
        return new ify(Pattern.compile(plain.toString()), groups, text);
    }

    @Override
    public String toString() {
        return text;
    }
}
