/*
 * Default Factory whose create() simply delegates to DefaultProducts.create().
 */
package unnamed;

public final class DefaultFactory implements Factory {
    @Override
    public final FactoryProduct create() {
        return DefaultProducts.create();
    }
}
