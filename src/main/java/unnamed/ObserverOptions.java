/*
 * Carries one setting, fixed at construction, that the accounts observer reads to choose how it
 * loads.
 */
package unnamed;

/** How the accounts observer loads the accounts: once, or again each time the screen starts. */
public final class ObserverOptions {
    final boolean reloadOnStart;

    public ObserverOptions(boolean reloadOnStart) {
        this.reloadOnStart = reloadOnStart;
    }
}
