/*
 * Adds only a shared DEFAULT instance to what ExtensionRegistry does.
 */
package unnamed;

/** Same as {@link ExtensionRegistry}. */
public class ParseRegistry extends ExtensionRegistry {
    public static final ParseRegistry DEFAULT = new ParseRegistry();
}
