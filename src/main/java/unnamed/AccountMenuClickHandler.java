/*
 * Bundles the four objects that a click on the account disc works with, all fixed at construction;
 * the host is taken as an ActivityHost but kept under its AppContext supertype.
 */
package unnamed;

/** What a click on the disc needs: the screen, its fragments, the menu and the disc's loader. */
public final class AccountMenuClickHandler {
    public final FragmentManager fragmentHost;
    public final AccountMenuManager manager;
    public final AppContext host;
    public final DiscLoader loader;

    public AccountMenuClickHandler(FragmentManager fragmentHost, AccountMenuManager manager, ActivityHost host,
            DiscLoader loader) {
        this.fragmentHost = fragmentHost;
        this.manager = manager;
        this.host = host;
        this.loader = loader;
    }
}
