/*
 * A single private instance, handed out by empty(), which hides the inherited empty(); calls
 * through ExtensionRegistry still get DEFAULT.
 */
package unnamed;

/** Same as {@link ExtensionRegistry}. */
public final class ExtensionLookup extends ExtensionRegistry {
    private static final ExtensionLookup EMPTY_LOOKUP = new ExtensionLookup();

    private ExtensionLookup() {}

    /** The empty registry. */
    public static ExtensionLookup empty() {
        return EMPTY_LOOKUP;
    }
}
