/*
 * Gives ProtoList.EMPTY a short static name for callers to share.
 */
package unnamed;

/** Holds the empty frozen int list (see {@link ProtoList}). */
public final class hzw {
    public static final ProtoList a = ProtoList.EMPTY;

    private hzw() {}
}
