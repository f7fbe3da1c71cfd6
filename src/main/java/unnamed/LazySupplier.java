/*
 * Wraps a Supplier2 and keeps its first result.
 */
package unnamed;

/** Asks its factory for the value once, on the first get(), and keeps it. */
public final class LazySupplier implements Supplier2 {
    private Supplier2 factory;
    private Object value;

    public LazySupplier(Supplier2 factory) {
        this.factory = factory;
    }

    /**
     * get is synchronized, so two first calls at the same time still call the factory only once.
     */
    @Override
    public synchronized Object get() {
        // A non-null factory means the value is not computed yet. Clearing the factory afterwards
        // means even a null result is kept and the factory is never called again.
        if (factory != null) {
            value = factory.get();
            factory = null;
        }
        return value;
    }
}
