/*
 * Turns an activity launch that carries KEY_COPY_TEXT into an explicit ACTION_COPY broadcast to
 * ClipboardBroadcastReceiver. It then finishes at once, so no screen stays open.
 */
package com.google.android.apps.betterbug.upload.serverutil;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity that forwards a copy-to-clipboard request to
 * {@link ClipboardBroadcastReceiver}.
 */
public class ClipboardBroadcastProxyActivity extends Activity {

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without the text there is nothing to copy, so it closes without sending a broadcast.
    if (!getIntent().hasExtra("KEY_COPY_TEXT")) {
      finish();
      return;
    }

    ComponentName receiver = new ComponentName(this,
        ClipboardBroadcastReceiver.class);
    sendBroadcast(new Intent("com.google.android.apps.betterbug.upload.UploadService.ACTION_COPY")
        .setComponent(receiver)
        .putExtra("KEY_COPY_TEXT",
            getIntent().getStringExtra("KEY_COPY_TEXT")));
    finish();
  }
}
