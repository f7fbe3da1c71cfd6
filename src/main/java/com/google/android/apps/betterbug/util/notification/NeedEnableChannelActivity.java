/*
 * A proxy activity that reads a notification channel name from EXTRA_CHANNEL_ID and maps it to a
 * channel number. It then asks NotificationHelper to show the channel-blocked dialog on this
 * activity's fragment manager. Closing it skips the exit animation, so only the dialog is
 * noticeable.
 */
package com.google.android.apps.betterbug.util.notification;

import android.content.Intent;
import android.os.Bundle;

import unnamed.ActivityHost;
import unnamed.NotificationHelper;

/**
 * The proxy activity of a dialog to attract user enables the channel of
 * notification.
 */
public class NeedEnableChannelActivity extends ActivityHost {

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    // The extra is required: a launch without it throws IllegalArgumentException in onCreate and
    // shows no dialog.
    if (!intent.hasExtra("EXTRA_CHANNEL_ID")) {
      throw new IllegalArgumentException("Miss channel id");
    }

    String channelId = intent.getStringExtra("EXTRA_CHANNEL_ID");
    int channel;
    // Each of the twenty known names maps to a fixed number from 1 to 20; for example,
    // UPLOAD_FAILURE maps to 9. Unknown names throw IllegalArgumentException. An extra that is
    // present but null makes the switch on the String throw NullPointerException.
    switch (channelId) {
      case "BUG_REPORT_REMINDER":
        channel = 2;
        break;
      case "BUG_REPORT":
        channel = 1;
        break;
      case "TEST":
        channel = 3;
        break;
      case "SCREEN_CAPTURING":
        channel = 4;
        break;
      case "SCREEN_RECORDING":
        channel = 5;
        break;
      case "STATUS_CHANGE":
        channel = 6;
        break;
      case "ACTION_REQUIRED":
        channel = 7;
        break;
      case "UPLOAD_PROGRESS":
        channel = 8;
        break;
      case "UPLOAD_FAILURE":
        channel = 9;
        break;
      case "UPLOAD_REMINDER":
        channel = 10;
        break;
      case "UPDATE_RAMDUMP_EVENTS":
        channel = 11;
        break;
      case "COLLECT_SETUP_WIZARD_BUG_REPORT":
        channel = 12;
        break;
      case "COLLECT_SURVEY_FEEDBACK":
        channel = 13;
        break;
      case "DEEPLINK_API_USAGE":
        channel = 14;
        break;
      case "PRIVILEGED_DEBUGGING":
        channel = 15;
        break;
      case "UPDATE_DATABASE":
        channel = 16;
        break;
      case "THERMAL_MONITOR":
        channel = 17;
        break;
      case "FILE_BUG_REMINDER":
        channel = 18;
        break;
      case "SEMANTIC_ANALYSIS":
        channel = 19;
        break;
      case "BUG_REPORT_TRIGGERED":
        channel = 20;
        break;
      default:
        throw new IllegalArgumentException();
    }

    // The application context is passed rather than the activity, while the dialog is hosted by
    // this activity's fragment manager.
    NotificationHelper.showChannelBlockedDialog(getApplicationContext(), channel,
        getSupportFragmentManager());
  }

  /** Finishes without a transition animation. */
  @Override
  public final void finish() {
    super.finish();
    // Passing 0 for both animations suppresses the window transition after finishing.
    overridePendingTransition(0, 0);
  }
}
