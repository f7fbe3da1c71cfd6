/*
 * Callers pass each registered listener in turn; the implementation decides what to call on it.
 */
package unnamed;

/** One notice for a registered listener: what to call on it. */
public interface ListenerNotifier {
    void notifyListener(Object listener);
}
