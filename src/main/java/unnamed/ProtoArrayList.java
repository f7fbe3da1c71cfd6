/*
 * Aliases for the shared empty frozen list; both fields are the very same object as
 * ProtoList.EMPTY.
 */
package unnamed;

/** Same as {@link ProtoList}. */
public final class ProtoArrayList {
    /** An empty frozen list. */
    public static final ProtoList EMPTY = ProtoList.EMPTY;
    /** Same as {@link #EMPTY}. */
    public static final ProtoList emptyList = ProtoList.EMPTY;

    private ProtoArrayList() {}
}
