/*
 * Gathers the objects that one account disc needs and keeps the menu-shown flag.
 */
package unnamed;

import com.google.android.libraries.onegoogle.accountmenu.SelectedAccountDisc;

/** The pieces that set up one account disc on a screen. */
public final class AccountDiscSetup {
    public final ActivityHost host;
    public final AccountMenuManager manager;
    public final SelectedAccountDisc disc;
    public final DiscLoader loader;
    public final DiscBinder binder;
    /** Whether the account menu is showing. */
    boolean menuShown;

    public AccountDiscSetup(ActivityHost host, AccountMenuManager manager, SelectedAccountDisc disc, DiscLoader loader,
            OptionalValue optionalFeatures) {
        this.host = host;
        this.manager = manager;
        this.disc = disc;
        this.loader = loader;
        // The binder is built here rather than passed in, so it always works on the same disc and
        // manager as this setup.
        this.binder = new DiscBinder(disc, manager);
    }
}
