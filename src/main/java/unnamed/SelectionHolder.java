/*
 * A mutable slot whose single untyped field is null until a caller assigns it directly.
 */
package unnamed;

/** Holds the recorder of the selected message once the screen has one. */
public final class SelectionHolder {
    public Object value;
}
