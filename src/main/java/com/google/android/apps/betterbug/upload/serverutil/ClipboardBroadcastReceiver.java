/*
 * Copies the KEY_COPY_TEXT extra of an ACTION_COPY broadcast to the primary clipboard, then
 * confirms it with a long toast that quotes the copied text.
 */
package com.google.android.apps.betterbug.upload.serverutil;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.apps.betterbug.R;

/**
 * BroadcastReceiver that handles {@code ACTION_COPY} intents to copy text to
 * the system primary clipboard.
 */
public class ClipboardBroadcastReceiver extends BroadcastReceiver {

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Both the action and the extra must match; any other broadcast is ignored without feedback.
    if (intent.getAction().equals("com.google.android.apps.betterbug.upload.UploadService.ACTION_COPY")
        && intent.hasExtra("KEY_COPY_TEXT")) {
      ClipboardManager clipboard =
          context.getSystemService(ClipboardManager.class);
      String text = intent.getStringExtra("KEY_COPY_TEXT");
      // The copied text also serves as the clip label, so a clip holding "abc" is labelled "abc".
      clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
      Toast.makeText(context,
          context.getString(R.string.report_copied_snackbar_message, text),
          Toast.LENGTH_LONG).show();
    }
  }
}
