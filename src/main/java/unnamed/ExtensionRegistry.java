/*
 * All three constants and empty() give one object, so comparing registries by identity treats them
 * as the same; nothing in the class records any extension.
 */
package unnamed;

/** The extensions known to a parse. Extensions travel as fields of their message, so it is empty. */
public class ExtensionRegistry {
    public static final ExtensionRegistry DEFAULT = new ExtensionRegistry();
    /** Same as {@link #DEFAULT}. */
    public static final ExtensionRegistry EMPTY = DEFAULT;
    /** Same as {@link #DEFAULT}. */
    public static final ExtensionRegistry EMPTY_REGISTRY = DEFAULT;

    /** Same as {@link #DEFAULT}. */
    public static ExtensionRegistry empty() {
        return DEFAULT;
    }
}
