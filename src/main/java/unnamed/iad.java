/*
 * Adds the short name c for isModifiable to the ProtoList2 list interface.
 */
package unnamed;

/** Same as {@link ProtoList2}. */
public interface iad<E> extends ProtoList2<E> {
    /** Same as {@link #isModifiable()}. */
    default boolean c() {
        return isModifiable();
    }
}
