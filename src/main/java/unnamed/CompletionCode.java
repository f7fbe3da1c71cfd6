/*
 * Plain constants that hold no fields or numbers of their own.
 */
package unnamed;

/**
 * How the app asks for a finished survey to be acknowledged: a card, a toast, or nothing (which
 * needs no style from the payload).
 */
public enum CompletionCode {
    CARD,
    TOAST,
    NONE
}
