/*
 * Immutable holder of the messages screen's three flags; copy builds a changed copy, taking each
 * field from the old state or from the argument as a bit mask picks.
 */
package unnamed;

/** The state of the messages screen: loading, refreshing, and whether all messages are shown. */
public final class MessagesState {
    public final boolean loading;
    /** Null when not chosen yet, which counts as true. */
    public final Boolean showAll;
    public final boolean refreshing;

    public MessagesState(boolean loading, Boolean showAll, boolean refreshing) {
        this.loading = loading;
        this.showAll = showAll;
        this.refreshing = refreshing;
    }

    /**
     * A copy of the state: each set bit of {@code mask} keeps that field of {@code state} instead
     * of the argument (1 loading, 2 showAll, 4 refreshing); {@code extra} and bit 8 stand for a
     * field that this state does not have.
     */
    public static MessagesState copy(MessagesState state, boolean loading, Boolean showAll, boolean refreshing, Object extra, int mask) {
        // Each bit is tested alone, so masks combine: mask 5 keeps loading and refreshing from
        // state and takes showAll from the argument, and mask 0 takes all three arguments.
        return new MessagesState((mask & 1) != 0 ? state.loading : loading, (mask & 2) != 0 ? state.showAll : showAll,
                (mask & 4) != 0 ? state.refreshing : refreshing);
    }
}
