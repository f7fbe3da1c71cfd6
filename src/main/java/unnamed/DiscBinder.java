/*
 * start and stop add and remove one account observer; each load event calls showAccount, which
 * sets the first account on disc.b and then calls disc.b.a().
 */
package unnamed;

import com.google.android.libraries.onegoogle.accountmenu.SelectedAccountDisc;

/** Keeps a disc's avatar on the menu's first account while the disc is attached. */
public final class DiscBinder {
    public final SelectedAccountDisc disc;
    public final AccountMenuManager manager;
    /**
     * Kept in a field so that stop removes the same observer instance that start added.
     */
    private final ClickListenerBase accountListener = new ClickListenerBase() {
        @Override
        public void onModelLoaded() {
            showAccount();
        }
    };

    public DiscBinder(SelectedAccountDisc disc, AccountMenuManager manager) {
        this.disc = disc;
        this.manager = manager;
    }

    /**
     * start does not call showAccount itself, so the disc changes only when the next load event
     * arrives.
     */
    void start() {
        manager.accountsModel.addObserver(accountListener);
    }

    void stop() {
        manager.accountsModel.removeObserver(accountListener);
    }

    /** Puts the first account on the disc and shows its avatar. */
    void showAccount() {
        Object account = manager.accountsModel.firstAccount();
        disc.b.j = account;
        // disc.a is visible only when there is no first account, and is hidden otherwise.
        disc.a.setVisibility(account == null ? android.view.View.VISIBLE : android.view.View.GONE);
        disc.b.a();
    }
}
