/*
 * A singleton built eagerly when the class loads. options stays null until set, and it is volatile
 * so that readers on any thread see the latest value.
 */
package unnamed;

/** Holds the survey runtime's options, set once at survey setup. */
public final class RuntimeRegistry {
    private static final RuntimeRegistry INSTANCE = new RuntimeRegistry();

    public volatile RuntimeOptions options;

    private RuntimeRegistry() {
    }

    public static RuntimeRegistry getInstance() {
        return INSTANCE;
    }
}
