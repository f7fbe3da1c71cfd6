package unnamed;

/** Holds the empty frozen repeated-field list (see {@link ProtoList}). */
public final class Defaults {
    public static final ProtoList EMPTY = ProtoList.EMPTY;
    /** Same as {@link #EMPTY}. */
    public static final ProtoList EMPTY_LIST = ProtoList.EMPTY;

    private Defaults() {}
}
