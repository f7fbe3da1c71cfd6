/*
 * Supplies this class's own loader when optional values are read.
 */
package unnamed;

final class ValueParcelHelper extends OptionalParcelHelper {
    public ValueParcelHelper() {}

    @Override
    public final ClassLoader getClassLoader() {
        return ValueParcelHelper.class.getClassLoader();
    }
}
