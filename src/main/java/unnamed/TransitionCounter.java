/*
 * One static counter shared across the whole process; the class itself cannot be instantiated.
 */
package unnamed;

/** How many view transitions have been ended; TaskRunnable reads it before ending one. */
public final class TransitionCounter {
    public static int count;

    private TransitionCounter() {}
}
