/*
 * Holds one layout mode, fixed at construction.
 */
package unnamed;

/** How the messages screen is laid out on a large screen: mode 1 uses three panes. */
public final class DisplaySettings {
    public final int mode;

    public DisplaySettings(int mode) {
        // Any int is accepted; the value is not checked here.
        this.mode = mode;
    }
}
