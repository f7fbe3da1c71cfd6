/*
 * Owns a saved-state registry b and, when l is called, gives it the owner's lifecycle.
 */
package unnamed;

/** Controls the saved-state registry ({@link #b}) of an owner. */
public final class bxc {
    private final amr owner;
    public final amq b = new amq();

    bxc(amr owner) {
        this.owner = owner;
    }

    /** Attaches the registry to the owner's lifecycle. */
    public void l() {
        b.lifecycle = owner.getLifecycle();
    }
}
