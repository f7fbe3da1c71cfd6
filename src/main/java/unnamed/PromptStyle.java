/*
 * Prompt styles indexed by wire number, where each style's number is its position in declaration
 * order.
 */
package unnamed;

/**
 * How a survey may be prompted, as a prompt config lists it. The wire numbers follow the order
 * that SurveyDispatcher implies (its prompt codes FIRST_CARD_NON_MODAL and FIRST_CARD_MODAL
 * become wire numbers 1 and 2 through {@link ErrorLogUtil#encodeEnum}); the code itself does not
 * state them.
 */
public enum PromptStyle {
    PROMPT_STYLE_UNSPECIFIED,
    PROMPT_STYLE_FIRST_CARD_NON_MODAL,
    PROMPT_STYLE_FIRST_CARD_MODAL;

    /** The style of a wire number, or null for a number that names none. */
    public static PromptStyle forNumber(int number) {
        // Indexes values() by the number, so the number equals the ordinal. For example,
        // forNumber(2) gives PROMPT_STYLE_FIRST_CARD_MODAL, while 3 or -1 fall outside the range
        // and give null.
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
