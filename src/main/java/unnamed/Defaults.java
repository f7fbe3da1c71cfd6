/*
 * Static constants and one method that supply the shared empty lists, a defaults table, and a
 * card's default action key and corner radius.
 */
package unnamed;

/** Holds the empty frozen repeated-field list (see {@link ProtoList}). */
public final class Defaults {
    public static final ProtoList EMPTY = ProtoList.EMPTY;
    /** Same as {@link #EMPTY}. */
    public static final ProtoList EMPTY_LIST = ProtoList.EMPTY;

    /** The shared table of default values. */
    public static final DefaultsTable values = new DefaultsTable();

    /** The key of a card's default action: none. */
    public static final int defaultValue = 0;

    /**
     * Cannot be instantiated; every member here is static.
     */
    private Defaults() {}

    /** The corner radius of a card, in dp. */
    public static int cornerRadius() {
        return 16;
    }
}
