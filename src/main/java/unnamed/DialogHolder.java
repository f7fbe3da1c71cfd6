/*
 * A mutable slot: handle is null until it is set and can be replaced at any time.
 */
package unnamed;

/** Keeps the handle of the dialog that it shows. */
public final class DialogHolder {
    public DialogHandle handle;
}
