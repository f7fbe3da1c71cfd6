/*
 * Holds a fragment's child-fragment store b and answers whether a log level is enabled.
 */
package unnamed;

/** A fragment's manager of its child fragments: they are kept in the store {@link #b}. */
public final class bl {
    public final br b = new br();

    /** Whether fragment messages of the log level are logged. */
    public static boolean W(int level) {
        return FragmentManager.isLoggable(level);
    }
}
