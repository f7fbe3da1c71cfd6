/*
 * Shows an app-update dialog and opens the store when the user agrees. onCreateDialog needs the
 * updateManager set by injectComponent, chooses the title by comparing the client version code
 * with AppVersionProvider's maximum, and shows the current version in the message. onClick acts
 * only on the positive button.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public final class UpdateRequiredDialogFragment extends InjectableFragment implements DialogInterface.OnClickListener {
    BetterBugUpdateManager updateManager;

    @Override
    protected final void injectComponent(ComponentHolder componentHolder) {
        componentHolder.getClass();
        this.updateManager = componentHolder.getUpdateManager();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only -1 (BUTTON_POSITIVE) opens the store; the negative button has no action here.
        if (i == -1) {
            this.updateManager.openPlayStore();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Called for its check: it throws if the fragment has no activity, before getActivity is
        // used below.
        requireActivity();
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getActivity());
        BetterBugUpdateManager betterBugUpdateManager = this.updateManager;
        // Logs the threshold under another class's log site; the value is read again for the
        // comparison below.
        BetterBugUpdateManager.LOG.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/util/BetterBugUpdateManager", "isUpdateRequired", 370, "BetterBugUpdateManager.java").log("Maximum version code for requiring app update:%d", AppVersionProvider.maxUpdateRequiredVersionCode());
        int i = R.string.update_available_message;
        // Example: with a maximum of 100, a client code of 100 or lower gives the unknown message,
        // and 101 gives the available message.
        if (betterBugUpdateManager.getClientVersionCode() <= AppVersionProvider.maxUpdateRequiredVersionCode()) {
            i = R.string.update_unknown_message;
        }
        alertDialogBuilder.setTitle(i);
        alertDialogBuilder.setMessage(getString(R.string.current_api_version, getActivity().getString(R.string.bugandroid_version_code)));
        alertDialogBuilder.setPositiveButton(R.string.update_app, this);
        alertDialogBuilder.setNegativeButton(R.string.not_right_now, this);
        return alertDialogBuilder.create();
    }
}
