/*
 * Carries one untyped value, which is set once in the constructor.
 */
package unnamed;

/** A new value for a screen's secondary part. */
public final class SecondaryUpdate {
    public final Object value;

    public SecondaryUpdate(Object value) {
        this.value = value;
    }
}
