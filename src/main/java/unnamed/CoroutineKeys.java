/*
 * Holds a bare Object key, matched by identity because Object does not override equals.
 */
package unnamed;

/** Keys of {@link CoroutineContext} elements. */
public final class CoroutineKeys {
    /** The key of the dispatcher, which picks the thread a coroutine runs on. */
    public static final Object key = new Object();

    private CoroutineKeys() {}
}
