/*
 * The private constructor leaves create() as the only way to get an instance, and each call makes
 * a new one.
 */
package unnamed;

/** Makes the values that a {@link ConstantSupplier} of kind 6 hands out: a new one on each call. */
public final class ValueFactory {
    private ValueFactory() {
    }

    public static ValueFactory create() {
        return new ValueFactory();
    }
}
