/*
 * Pairs two AccountClickHandler references fixed at construction. The constructor does not check
 * them, so either one may be null.
 */
package unnamed;

/** The handlers of an account chip's primary and secondary action. */
public final class ClickHandlers {
    public final AccountClickHandler primaryHandler;
    public final AccountClickHandler secondaryHandler;

    public ClickHandlers(AccountClickHandler primaryHandler, AccountClickHandler secondaryHandler) {
        this.primaryHandler = primaryHandler;
        this.secondaryHandler = secondaryHandler;
    }
}
