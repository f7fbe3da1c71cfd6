/*
 * Maps the number carried in a push message to a state by ordinal.
 */
package unnamed;

/**
 * Whether an issue was added to or removed from the need-info hotlist, as a real-time push message
 * gives it by number (the constants' order is their number).
 */
public enum NeedInfoHostlistState {
    UNSPECIFIED,
    NEED_INFO_HOTLIST_ADDED,
    NEED_INFO_HOTLIST_REMOVED;

    /** The state with this number, or null for a number that has none. */
    public static NeedInfoHostlistState forNumber(int number) {
        // The bounds check makes an unknown number return null instead of throwing: 0 gives
        // UNSPECIFIED, 2 gives NEED_INFO_HOTLIST_REMOVED, and 3 or -1 give null.
        return number >= 0 && number < values().length ? values()[number] : null;
    }
}
