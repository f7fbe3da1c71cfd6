/*
 * Wraps a java.util.regex Matcher built from an ify's compiled pattern and translates group names
 * into the numbers that ify recorded. Call f first; d reads from the most recent successful match.
 */
package unnamed;

import java.util.regex.Matcher;

/** Matches an {@link ify} expression against a text and reads its named groups. */
public final class ift {
    private final ify expression;
    private final Matcher matcher;

    public ift(ify expression, CharSequence input) {
        this.expression = expression;
        this.matcher = expression.pattern.matcher(input);
    }

    /** Finds the next match; true when there is one. */
    public boolean f() {
        return matcher.find();
    }

    /** The text of the named group in the last match, or null where it took no part. */
    public String d(String name) {
        // Names are looked up in ify's own table, because ify removes the names from the pattern
        // it compiles.
        Integer group = expression.groups.get(name);
        if (group == null) {
            // An unknown name fails here, with the expression's display text in the message,
            // before the matcher is used.
            throw new IllegalArgumentException("No group named " + name + " in " + expression);
        }
        // Matcher throws IllegalStateException here when f has not been called or the last f found
        // nothing.
        return matcher.group(group);
    }
}
