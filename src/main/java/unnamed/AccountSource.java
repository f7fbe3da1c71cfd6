/*
 * An interface for reading the current selection and the current view state on demand.
 */
package unnamed;

/** Gives the account that is selected now, or null. */
public interface AccountSource {
    Object current();

    /** The messages whose content is shown in full now. */
    ViewState viewState();
}
