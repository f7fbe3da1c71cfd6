/*
 * Another short static name for ProtoList.EMPTY, the same object that hzw.a holds.
 */
package unnamed;

/** Holds the empty frozen int list (see {@link ProtoList}). */
public final class iao {
    public static final ProtoList a = ProtoList.EMPTY;

    private iao() {}
}
