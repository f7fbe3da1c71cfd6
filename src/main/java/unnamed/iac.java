package unnamed;

/** A repeated int field's list, see {@link ProtoList}. */
public interface iac<E> extends iad<E> {
    /** Adds {@code value} to a list of longs. */
    void f(long value);
}
