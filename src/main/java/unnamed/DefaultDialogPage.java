/*
 * Appends listeners to the inherited list in call order, and keeps duplicates.
 */
package unnamed;

/** The dialog page made when no spec is given; it takes listeners. */
public final class DefaultDialogPage extends DialogPage {
    public void addListener(Runnable listener) {
        listeners.add(listener);
    }
}
