/*
 * Regular-expression splitter: g compiles the expression once, and b splits text with the compiled
 * pattern.
 */
package unnamed;

import java.util.Arrays;
import java.util.regex.Pattern;

/** Splits text at every match of a regular expression. */
public final class hjg {
    private final Pattern separator;

    private hjg(Pattern separator) {
        this.separator = separator;
    }

    /** Splits at the matches of the expression. */
    public static hjg g(String separatorExpression) {
        // An invalid expression throws PatternSyntaxException here, not later when splitting.
        return new hjg(Pattern.compile(separatorExpression));
    }

    /** The pieces of the text between the matches, in order, empty ones included. */
    public Iterable<String> b(CharSequence text) {
        // A limit of -1 keeps trailing empty pieces: splitting "a,,b," on "," gives [a, "", b,
        // ""]. The returned list is fixed-size.
        return Arrays.asList(separator.split(text, -1));
    }
}
