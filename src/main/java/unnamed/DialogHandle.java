/*
 * Implementations release whatever the registration holds when close is called.
 */
package unnamed;

/** An open dialog's registration, closed when the dialog goes. */
public interface DialogHandle {
    void close();
}
