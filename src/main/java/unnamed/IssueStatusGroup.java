/*
 * Maps a push message's status number to a group by the constants' order.
 */
package unnamed;

/**
 * The status group of an issue on the tracker, as a real-time push message gives it by number
 * (the constants' order is their number).
 */
public enum IssueStatusGroup {
    UNSPECIFIED,
    OPEN,
    CLOSED_BY_FIX,
    CLOSED,
    DUPLICATE;

    /** The group with this number, or null for a number that has none. */
    public static IssueStatusGroup forNumber(int number) {
        // With five constants, 4 gives DUPLICATE, while 5 or -1 give null.
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
