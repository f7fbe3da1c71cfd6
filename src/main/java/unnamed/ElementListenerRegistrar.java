/*
 * Pairs register and unregister calls that each take an ElementBinder.
 */
package unnamed;

public interface ElementListenerRegistrar {
    void register(ElementBinder elementBinder);

    void unregister(ElementBinder elementBinder);
}
