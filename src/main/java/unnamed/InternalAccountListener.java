/*
 * Reacts to an accounts update by deciding whether the bugs-list activity should be enabled. It is
 * enabled when there are no accounts at all, or at the first account whose name, after
 * FutureTransforms.normalize, ends in a fixed domain suffix or for which the receiver's
 * SignInManager reports hasGooglerOwner. Otherwise ProfileFeatures.hasDesktopFeature is called and
 * its result is discarded.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.OnAccountsUpdateListener;
import android.content.Context;

import com.google.android.apps.betterbug.dispatch.BootCompletedBroadcastReceiver;

public final class InternalAccountListener implements OnAccountsUpdateListener {
    public final BootCompletedBroadcastReceiver receiver;
    public final Context context;

    /**
     * Keeps the receiver for its settingsStore, and the context that is passed to ProfileFeatures.
     */
    public InternalAccountListener(BootCompletedBroadcastReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override // android.accounts.OnAccountsUpdateListener
    public final void onAccountsUpdated(Account[] accounts) {
        Context context = this.context;
        Account[] accountArr = accounts;
        int i = accountArr.length;
        // An empty array counts as allowed, so the activity is enabled without checking anything.
        if (i == 0) {
            LogRecord logRecord = BootCompletedBroadcastReceiver.logger.atInfo();
            logRecord.withLogSite(
                    "com/google/android/apps/betterbug/dispatch/BootCompletedBroadcastReceiver",
                    "onReceive", 88, "BootCompletedBroadcastReceiver.java")
                    .log("No accounts found.");
            ProfileFeatures.enableBugsListActivityIfDisabled(context);
            return;
        }
        for (int i2 = 0; i2 < i; i2++) {
            BootCompletedBroadcastReceiver bootCompletedBroadcastReceiver =
                this.receiver;
            Account account = accounts[i2];
            SignInManager signInManager = bootCompletedBroadcastReceiver.settingsStore;
            String normalize = FutureTransforms.normalize(account.name);
            // Either test is enough: the suffix check runs on the normalized name and
            // hasGooglerOwner on the raw one. Returning at the first match means enable is called
            // at most once per update.
            if (normalize.endsWith("@corp.example") || signInManager.hasGooglerOwner(account.name)) {
                LogRecord logRecord2 = BootCompletedBroadcastReceiver.logger.atInfo();
                logRecord2.withLogSite(
                        "com/google/android/apps/betterbug/dispatch/BootCompletedBroadcastReceiver",
                        "onReceive", 94, "BootCompletedBroadcastReceiver.java")
                        .log("Internal account logged in: %s", account.name);
                ProfileFeatures.enableBugsListActivityIfDisabled(context);
                return;
            }
        }
        LogRecord logRecord3 = BootCompletedBroadcastReceiver.logger.atInfo();
        logRecord3.withLogSite(
                "com/google/android/apps/betterbug/dispatch/BootCompletedBroadcastReceiver",
                "onReceive", 99, "BootCompletedBroadcastReceiver.java")
                .log("No internal accounts found.");
        // Reached only when no account matched; the return value is not used.
        ProfileFeatures.hasDesktopFeature(context);
    }
}
