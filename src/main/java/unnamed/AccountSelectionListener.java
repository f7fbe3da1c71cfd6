/*
 * Reacts to account events for BugsListActivity. When the model loads, it refreshes accounts if
 * someone is signed in; otherwise it looks up the pre-selected account. When an account is picked,
 * it looks up that account instead. Every lookup goes through signInManager.findAccountFor, and a
 * found account is passed to a SwitchConsumer built with this listener and code 11 or 12.
 */
package unnamed;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;

public final class AccountSelectionListener extends ClickListenerBase {
    public final BugsListActivity activity;

    public AccountSelectionListener(BugsListActivity activity) {
        // Casting null to byte[] picks the superclass constructor overload that takes a byte array
        // over any other single-reference overload.
        super((byte[]) null);
        this.activity = activity;
    }

    @Override
    public final void onModelLoaded() {
        BugsListActivity host = this.activity;
        boolean isSignedIn = host.signInManager.isSignedIn();
        // A signed-in session takes precedence, and the pre-selected account is consulted only
        // when no one is signed in.
        if (isSignedIn) {
            LogRecord logRecord = (BugsListActivity.LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity$1", "onModelLoaded", 269, "BugsListActivity.java");
            String msString2 = "Using signed in account.";
            logRecord.log(msString2);
            host.refreshAccounts();
            return;
        }
        if (host.accountState.preSelectedAccount.get() != null && !host.signInManager.isSignedIn()) {
            LogRecord logRecord2 = (BugsListActivity.LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/bugslist/BugsListActivity$1", "onModelLoaded", 273, "BugsListActivity.java");
            String msString3 = "Using pre-selected account.";
            logRecord2.log(msString3);
            ListItem preSelectedAccount = host.accountState.preSelectedAccount.get();
            // Because of ifPresent, nothing happens when no account matches the pre-selected item.
            host.signInManager.findAccountFor(preSelectedAccount).ifPresent(new SwitchConsumer(this, 11));
        }
    }

    @Override
    public final void onAccountSelected(Object account) {
        BugsListActivity host = this.activity;
        // The cast throws ClassCastException if the selected object is not a ListItem.
        ListItem listItem = (ListItem) account;
        host.signInManager.findAccountFor(listItem).ifPresent(new SwitchConsumer(this, 12));
    }
}
