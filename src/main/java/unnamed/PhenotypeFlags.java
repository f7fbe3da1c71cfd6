/*
 * Holds one mutable static switch; it is not volatile, so other threads may see a write late.
 */
package unnamed;

/** Switches for the flag registration and commit code. */
public final class PhenotypeFlags {
    /** Whether flag registration and commits log in detail; off unless a debug build sets it. */
    public static boolean debugLogging;

    private PhenotypeFlags() {}
}
