/*
 * Bundles a raw set of collected components with the shared singleton state; both are fixed at
 * construction.
 */
package unnamed;

import java.util.Set;

/** The component built of the collected components and the shared state. */
public final class ProtoComponentImpl {
    public final Set components;
    public final ProtoSingleton shared;

    public ProtoComponentImpl(Set components, ProtoSingleton shared) {
        this.components = components;
        this.shared = shared;
    }
}
