/*
 * Singleton empty registry. The private constructor makes EMPTY_LOOKUP the only instance, and
 * every getEmpty call returns it.
 */
package unnamed;

/** Same as {@link ExtensionRegistry}. */
public final class ProtoRegistry extends ExtensionRegistry {
    private static final ProtoRegistry EMPTY_LOOKUP = new ProtoRegistry();

    private ProtoRegistry() {}

    /** The empty registry. */
    public static ProtoRegistry getEmpty() {
        return EMPTY_LOOKUP;
    }
}
