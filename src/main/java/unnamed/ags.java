/*
 * Holds the key under which view-model extras carry the application.
 */
package unnamed;

/** The view-model extras key of the application. */
public final class ags {
    private ags() {}

    public static final String b = "application";
}
