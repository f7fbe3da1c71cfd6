/*
 * Each create call returns a new anonymous FactoryProduct that has no members of its own.
 */
package unnamed;

/** Makes the products of {@link Factory#DEFAULT}: a new one on each call. */
public final class DefaultProducts {
    private DefaultProducts() {
    }

    public static FactoryProduct create() {
        return new FactoryProduct() {
        };
    }
}
