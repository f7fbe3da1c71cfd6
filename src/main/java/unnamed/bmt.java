/*
 * A fixed information dialog with one OK button; the null listener leaves OK to just dismiss it,
 * and nothing else changes.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.google.android.apps.betterbug.R;

/**
 * Tells the user that the report's attachments are too large to send over the metered network
 * now; the report stays on the form.
 */
public final class bmt extends DialogHost {
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new AlertDialog.Builder(getActivity())
        .setTitle(R.string.attachments_too_large_title)
        .setMessage(R.string.large_attachment_on_metered_network_message)
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }
}
