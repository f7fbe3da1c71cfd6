/*
 * An enum with a single value, so any switch over it has only the POPUP case.
 */
package unnamed;

/** How a survey is shown; the app shows them as a popup. */
public enum ShowMode {
    POPUP
}
