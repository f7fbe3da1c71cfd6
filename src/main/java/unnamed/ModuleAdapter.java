/*
 * Abstract base that stores the Class object of its module type, fixed when a subclass is
 * constructed.
 */
package unnamed;

/** Base of a module's adapter; it is keyed to the module class that it adapts. */
public abstract class ModuleAdapter<T> {
    public final Class<T> moduleClass;

    protected ModuleAdapter(Class<T> moduleClass) {
        this.moduleClass = moduleClass;
    }
}
