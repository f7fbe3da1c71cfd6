/*
 * Thin registry over LifecycleRegistryBase whose a and b both just call addObserver, one for each
 * of the two observer interfaces afh and afc.
 */
package unnamed;

/** The lifecycle registry of an owner in the obfuscated lifecycle code. */
public class afe extends LifecycleRegistryBase {
    public afe(LifecycleOwner owner) {
        super(owner);
    }

    /** Adds the observer; it hears the current state at once. */
    public void a(afh observer) {
        addObserver(observer);
    }

    /** Adds the observer; it hears the current state at once. */
    public void b(afc observer) {
        addObserver(observer);
    }
}
