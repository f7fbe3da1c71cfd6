/*
 * An immutable wrapper of one untyped value, set only in the constructor.
 */
package unnamed;

/** A new value for a screen's primary part. */
public final class PrimaryUpdate {
    public final Object value;

    public PrimaryUpdate(Object value) {
        this.value = value;
    }
}
