/*
 * Static factory: s wraps the owner in a new bxc on every call, so each call yields a separate
 * controller.
 */
package unnamed;

/** Makes saved-state controllers. */
public final class wv {
    private wv() {}

    /** The controller of a new saved-state registry of the owner. */
    public static bxc s(amr owner) {
        return new bxc(owner);
    }
}
