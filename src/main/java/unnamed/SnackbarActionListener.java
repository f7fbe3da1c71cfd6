/*
 * Opens the system's add-account screen, limited to Google accounts, when the snackbar's action is
 * clicked. The activity receives the outcome in onActivityResult under the stored request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * The action of the "sign in" snackbar that asks for a corporate account: it opens the system's
 * add-account screen for Google accounts, and the activity hears back under the request code.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    private final int requestCode;
    private final Activity activity;

    /**
     * {@code kind} 1 is the add-account action, the only one the app shows; the snackbar goes away
     * by itself when its action is taken.
     */
    public SnackbarActionListener(int requestCode, Activity activity, Snackbar snackbar, int kind) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT)
                .putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[] {"com.google"});
        activity.startActivityForResult(intent, requestCode);
    }
}
