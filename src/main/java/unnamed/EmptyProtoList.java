/*
 * Exposes ProtoList.EMPTY under the name INSTANCE in a class that cannot be instantiated.
 */
package unnamed;

/** Holds the empty frozen repeated-field list (see {@link ProtoList}). */
public final class EmptyProtoList {
    public static final ProtoList INSTANCE = ProtoList.EMPTY;

    private EmptyProtoList() {}
}
