package unnamed;

/** A repeated int field's list, see {@link ProtoList}. */
public interface ProtoIntList<E> extends iad<E> {
}
