package unnamed;

/** A repeated int field's list, see {@link ProtoList}. */
public interface hzz<E> extends iad<E> {
}
