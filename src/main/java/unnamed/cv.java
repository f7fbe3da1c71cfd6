/*
 * Base of every delegate. The constructor records each delegate weakly in the shared set e, under
 * lock f, so the static night mode can reach all live delegates.
 */
package unnamed;

/**
 * What runs a screen's action bar and day/night mode for it. The night mode is the same for all
 * screens: setting {@link #a_2} and calling {@link #o()} on every live delegate applies it.
 */
public abstract class cv {
    /** The night mode: 1 day, 2 night, -1 as the system, 3 as battery saver; -100 before any. */
    public static int a_2 = -100;
    /** Every delegate made, held weakly; guarded by {@link #f}. */
    public static final oy e = new oy();
    public static final Object f = new Object();

    protected cv() {
        synchronized (f) {
            // Weak references let finished screens be collected even though the set still lists
            // them.
            e.add(new java.lang.ref.WeakReference<>(this));
        }
    }

    /** Applies the night mode {@link #a_2} to the screen. */
    public abstract void o();
}
