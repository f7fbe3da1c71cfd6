/*
 * Wraps one int that the final field keeps for the object's lifetime.
 */
package unnamed;

/** A value fixed when it is made. */
public final class ConstantValue {
    public final int value;

    public ConstantValue(int value) {
        this.value = value;
    }
}
