/*
 * Answers an ordered broadcast that asks for the custom bug report handler. It reads the secure
 * setting that holds the handler app, puts the value in the result extras under
 * EXTRA_KEY_BUG_REPORT_HANDLER and sets RESULT_OK. A null action gets RESULT_CANCELED instead, and
 * any other action gets no answer.
 */
package com.google.android.apps.betterbug.upload.serverutil;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import unnamed.LoggerFactory;

/**
 * Receiver for bug report handler queries. Answers a query for the bug
 * report handler by returning it in the result extras.
 */
public class BugReportHandlerBroadcastReceiver extends BroadcastReceiver {

  private static final LoggerFactory logger = LoggerFactory.forClassName(
      "com/google/android/apps/betterbug/upload/serverutil/BugReportHandlerBroadcastReceiver");

  @Override
  public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    logger.atDebug()
        .withSourceLocation(
            "com/google/android/apps/betterbug/upload/serverutil/BugReportHandlerBroadcastReceiver",
            "onReceive", 37, "BugReportHandlerBroadcastReceiver.java")
        .log("Receives the intent: %s", action);
    // An intent with no action cannot match the query, so the sender gets RESULT_CANCELED rather
    // than an unchanged result code.
    if (action == null) {
      setResultCode(Activity.RESULT_CANCELED);
      return;
    }

    // Only this action sets a result; any other non-null action returns without touching the
    // result code or extras.
    if (action.equals("com.google.android.apps.betterbug.intent.action.QUERY_BUG_REPORT_HANDLER")) {
      Bundle extras = new Bundle();
      // Settings.Secure.getString returns null when the setting is unset, so the extra may hold
      // null and the caller must handle that.
      String currentBugReportHandler = Settings.Secure.getString(
          context.getContentResolver(), "custom_bugreport_handler_app");
      logger.atDebug()
          .withSourceLocation(
              "com/google/android/apps/betterbug/upload/serverutil/BugReportHandlerBroadcastReceiver",
              "onReceive", 48, "BugReportHandlerBroadcastReceiver.java")
          .log("bug report handler: %s", currentBugReportHandler);
      extras.putString("EXTRA_KEY_BUG_REPORT_HANDLER",
          currentBugReportHandler);
      setResultCode(Activity.RESULT_OK);
      setResultExtras(extras);
    }
  }
}
