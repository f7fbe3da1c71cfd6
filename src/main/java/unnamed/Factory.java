/*
 * Interface producing a FactoryProduct; DEFAULT is a shared DefaultFactory.
 */
package unnamed;

public interface Factory {
    Factory DEFAULT = new DefaultFactory();

    FactoryProduct create();
}
