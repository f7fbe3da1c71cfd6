/*
 * Builds the notice as an AlertDialog whose single dismiss button has no listener and just closes
 * it.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Dialog;
import android.os.Bundle;

/** Tells a user whose device is not in English that reports are read in English; shown once. */
public final class EnglishOnlyNoticeDialog extends DialogHost {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The flag is saved when the dialog is created, before the user sees or dismisses it;
        // apply writes it asynchronously.
        PrefsUtil.getPreferences(requireContext()).edit().putBoolean("KEY_ENGLISH_ONLY_NOTICE_SHOWN", true).apply();
        return new android.app.AlertDialog.Builder(requireContext())
                .setMessage(R.string.english_only_notice_message)
                .setPositiveButton(R.string.dismiss, null)
                .create();
    }
}
