/*
 * Helper that cannot be instantiated and aliases ProtoList.EMPTY, the shared frozen empty list.
 */
package unnamed;

/** Holds the empty frozen int list (see {@link ProtoList}). */
public final class ProtoIntArrayList {
    public static final ProtoList EMPTY = ProtoList.EMPTY;

    private ProtoIntArrayList() {}
}
