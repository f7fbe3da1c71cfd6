/*
 * Declares a single callback that takes any value as a plain Object.
 */
package unnamed;

/**
 * Receives every value set on an {@link ObservableValue}, at once and on the setting thread,
 * whatever the lifecycle (the drawing view's zoom overlay listens this way).
 */
public interface ValueListener {
    void accept(Object value);
}
