/*
 * Immutable wrapper of one untyped value, stored as given.
 */
package unnamed;

/** A value delivered to a subscription. */
public final class DataUpdate {
    public final Object value;

    public DataUpdate(Object value) {
        this.value = value;
    }
}
