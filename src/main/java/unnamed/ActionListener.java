/*
 * A single-method callback with no arguments and no result.
 */
package unnamed;

/** Told when the user acts on something, such as a tap on a preference's row. */
public interface ActionListener {
    void onAction();
}
