package unnamed;

/** A repeated int field's list, see {@link ProtoList}. */
public interface iac<E> extends iad<E> {
}
