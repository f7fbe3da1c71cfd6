/*
 * Short static name for ProtoList.EMPTY, the same instance that hzw.a and iao.a hold.
 */
package unnamed;

/** Holds the empty frozen repeated-field list (see {@link ProtoList}). */
public final class ibg {
    public static final ProtoList a = ProtoList.EMPTY;

    private ibg() {}
}
