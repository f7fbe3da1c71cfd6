/*
 * Each table is computed once, when the class initializes, by scanning every code point from 0 to
 * Character.MAX_CODE_POINT. Consecutive code points whose type matches are grouped into one
 * inclusive range. Because the scan runs in ascending order, each table comes out sorted, and its
 * ranges never overlap or touch.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The Unicode general categories that the pattern code prints as they are, each as sorted
 * {@code {first, last}} code point ranges (see {@link ListUtils#isInTable}), taken from the
 * platform's character data.
 */
public final class CharCategories {
    private CharCategories() {}

    public static final int[][] LETTERS = ranges(Character.UPPERCASE_LETTER, Character.LOWERCASE_LETTER,
            Character.TITLECASE_LETTER, Character.MODIFIER_LETTER, Character.OTHER_LETTER);
    public static final int[][] MARKS = ranges(Character.NON_SPACING_MARK, Character.ENCLOSING_MARK,
            Character.COMBINING_SPACING_MARK);
    public static final int[][] NUMBERS = ranges(Character.DECIMAL_DIGIT_NUMBER, Character.LETTER_NUMBER,
            Character.OTHER_NUMBER);
    public static final int[][] PUNCTUATION = ranges(Character.CONNECTOR_PUNCTUATION, Character.DASH_PUNCTUATION,
            Character.START_PUNCTUATION, Character.END_PUNCTUATION, Character.INITIAL_QUOTE_PUNCTUATION,
            Character.FINAL_QUOTE_PUNCTUATION, Character.OTHER_PUNCTUATION);
    public static final int[][] SYMBOLS = ranges(Character.MATH_SYMBOL, Character.CURRENCY_SYMBOL,
            Character.MODIFIER_SYMBOL, Character.OTHER_SYMBOL);

    /** The ranges of code points whose type is one of {@code types}. */
    private static int[][] ranges(int... types) {
        List<int[]> ranges = new ArrayList<>();
        int start = -1;
        // The loop goes one past MAX_CODE_POINT, where in stays false. This closes and adds a run
        // that reaches the last code point.
        for (int c = 0; c <= Character.MAX_CODE_POINT + 1; c++) {
            boolean in = false;
            if (c <= Character.MAX_CODE_POINT) {
                int type = Character.getType(c);
                // A code point counts as in when its type equals any of the given types.
                for (int t : types) {
                    in |= type == t;
                }
            }
            // Opens a range at the first matching code point. For LETTERS, 'A' (65) through 'Z'
            // (90) becomes {65, 90}, because '[' (91) is not a letter and closes the run.
            if (in && start < 0) {
                start = c;
            } else if (!in && start >= 0) {
                ranges.add(new int[] {start, c - 1});
                start = -1;
            }
        }
        return ranges.toArray(new int[0][]);
    }
}
