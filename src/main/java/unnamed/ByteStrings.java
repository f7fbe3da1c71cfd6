/*
 * Exposes the same empty list as ProtoList.EMPTY under a second name.
 */
package unnamed;

/** Holds the empty frozen repeated-field list (see {@link ProtoList}). */
public final class ByteStrings {
    public static final ProtoList EMPTY = ProtoList.EMPTY;

    private ByteStrings() {}
}
