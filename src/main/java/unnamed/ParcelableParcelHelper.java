/*
 * Supplies this class's own loader for reading optional values from a parcel.
 */
package unnamed;

final class ParcelableParcelHelper extends OptionalParcelHelper {
    public ParcelableParcelHelper() {}

    @Override
    public final ClassLoader getClassLoader() {
        return ParcelableParcelHelper.class.getClassLoader();
    }
}
