/*
 * An enum with one constant that names the action taken after a handled click.
 */
package unnamed;

/** What a view does once a click on it was handled: {@link #DISMISS} closes it. */
public enum ViewAction {
    DISMISS
}
