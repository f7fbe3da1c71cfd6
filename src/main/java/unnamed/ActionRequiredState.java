/*
 * Decodes a push message's assignment state by position in the enum.
 */
package unnamed;

/**
 * Whether the user was assigned to an issue or taken off it, as a real-time push message gives it
 * by number (the constants' order is their number).
 */
public enum ActionRequiredState {
    UNSPECIFIED,
    ASSIGNED,
    DEASSIGNED;

    /** The state with this number, or null for a number that has none. */
    public static ActionRequiredState forNumber(int number) {
        // The bounds check maps -1, or 3 and above, to null instead of throwing; values() builds a
        // new array on each call.
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
