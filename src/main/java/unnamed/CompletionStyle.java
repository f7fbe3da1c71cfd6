/*
 * Three styles looked up by their position; forNumber turns a wire number into the constant at
 * that index.
 */
package unnamed;

/**
 * How a survey may be completed, as a payload config lists it. The wire numbers follow the order
 * that SurveyDispatcher implies (its completion codes CARD and TOAST become wire numbers 1 and 2
 * through {@link ErrorLogUtil#encodeEnum}); the code itself does not state them.
 */
public enum CompletionStyle {
    COMPLETION_STYLE_UNSPECIFIED,
    COMPLETION_STYLE_CARD,
    COMPLETION_STYLE_TOAST;

    /** The style of a wire number, or null for a number that names none. */
    public static CompletionStyle forNumber(int number) {
        // The bounds check keeps out-of-range numbers from indexing the array: forNumber(1) is
        // COMPLETION_STYLE_CARD, while forNumber(3) or forNumber(-1) give null. values() returns a
        // fresh array copy on each call.
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
