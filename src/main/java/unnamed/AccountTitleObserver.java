/*
 * A lifecycle observer that appends the account name to the window title on each resume and
 * ignores every other state.
 */
package unnamed;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;

/** Names the account in the screen's window title once resumed, from the menu when unset. */
public final class AccountTitleObserver implements LifecycleStateObserver {
    private final BugsListActivity activity;
    private final AccountMenuManager manager;
    public String accountName;

    public AccountTitleObserver(BugsListActivity activity, AccountMenuManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, LifecycleState state) {
        if (state != LifecycleState.RESUMED) {
            return;
        }
        // The name is taken once, from the first loaded account, and then kept, so later account
        // changes do not alter the title.
        if (accountName == null && manager.accountsModel.firstAccount() != null) {
            accountName = manager.accountsModel.firstAccount().name;
        }
        if (accountName != null) {
            // The text is built from the activity's own title each time, so for title T and name N
            // every resume sets "T, N" and the name is not appended twice.
            activity.getWindow().setTitle(activity.getTitle() + ", " + accountName);
        }
    }
}
