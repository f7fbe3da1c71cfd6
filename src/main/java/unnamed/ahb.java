/*
 * Setting a key again replaces its earlier value, since b is a plain put.
 */
package unnamed;

/** View-model extras that are filled in one by one. */
public final class ahb extends aha {
    /** Sets the value of the key. */
    public void b(Object key, Object value) {
        values.put(key, value);
    }
}
