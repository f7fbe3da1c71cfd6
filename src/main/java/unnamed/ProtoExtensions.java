/*
 * Helper that cannot be instantiated and returns the shared empty extension registry.
 */
package unnamed;

/** Same as {@link ExtensionRegistry}. */
public final class ProtoExtensions {
    private ProtoExtensions() {}

    /** The empty registry, {@link ExtensionRegistry#DEFAULT}. */
    public static ExtensionRegistry emptyRegistry() {
        // Every call returns the same shared object.
        return ExtensionRegistry.DEFAULT;
    }
}
