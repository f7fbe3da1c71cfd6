/*
 * Routes a value to the consumer registered under an int key.
 */
package unnamed;

/** A value sent to the consumer registered under {@code key}; {@code b} tells the request apart. */
public final class KeyedValue {
    public final int key;
    public final Object b;

    public KeyedValue(int key, Object b) {
        this.key = key;
        this.b = b;
    }
}
