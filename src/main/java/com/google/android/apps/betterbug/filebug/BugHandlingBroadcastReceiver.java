/*
 * Turns an issue report into a broadcast and, when that broadcast arrives, hands it to a
 * foreground service. createUpdateOrInsertIntent serializes the report into the KEY_USER_INPUT
 * extra of an explicit intent aimed at this receiver. onReceive checks the action, takes the
 * metrics logger from the application component and requires a background foreground-service
 * permission. It then parses the bytes back into a report, starts the bug proto service and logs
 * an event. Intents with no action or any other action are ignored.
 */
package com.google.android.apps.betterbug.filebug;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.common.inject.HasComponent;

import unnamed.AppComponent;
import unnamed.IssueReport;
import unnamed.IssueStatus;
import unnamed.LogEventCode;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.PermissionUtil;
import unnamed.BugReportIntents3;
import unnamed.UserInputUtil;

/**
 * Receives user input updates and forwards them to the bug handling service.
 */
public class BugHandlingBroadcastReceiver extends BroadcastReceiver {

  private static final LoggerFactory logger =
      LoggerFactory.create("com/google/android/apps/betterbug/filebug/BugHandlingBroadcastReceiver");

  /**
   * The switch in onReceive handles only this action; any other action falls through with no
   * effect.
   */
  private static final String ACTION_UPDATE_OR_INSERT_USER_INPUT =
      "com.google.android.apps.betterbug.filebug.BugHandlingBroadcastReceiver.ACTION_UPDATE_OR_INSERT_USER_INPUT";

  public static final String KEY_USER_INPUT = "KEY_USER_INPUT";
  MetricsLogger eventLogger;

  // Update or insert UserInput
  public static Intent createUpdateOrInsertIntent(Context context, IssueReport issueReport) {
    // Setting the component makes this an explicit broadcast to this receiver class.
    Intent intent = new Intent(ACTION_UPDATE_OR_INSERT_USER_INPUT)
        .setComponent(new ComponentName(context, BugHandlingBroadcastReceiver.class));
    // The report travels as its serialized bytes, which onReceive parses back with
    // UserInputUtil.parseUserInput.
    intent.putExtra(KEY_USER_INPUT, issueReport.toByteArray());
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    logger.atDebug().atCallSite("com/google/android/apps/betterbug/filebug/BugHandlingBroadcastReceiver", "onReceive", 48, "BugHandlingBroadcastReceiver.java").logFormat("Received intent: %s", intent);
    // A switch on a null String throws NullPointerException, so a missing action returns first.
    if (intent.getAction() == null) {
      return;
    }
    switch (intent.getAction()) {
      case ACTION_UPDATE_OR_INSERT_USER_INPUT:
        AppComponent appComponent =
            (AppComponent) ((HasComponent) context.getApplicationContext()).getComponent();
        // getClass() serves as a null check: it throws NullPointerException if the component is
        // null.
        appComponent.getClass();
        MetricsLogger componentMetricsLogger = appComponent.getMetricsLogger();
        componentMetricsLogger.getClass();
        eventLogger = componentMetricsLogger;
        // Without this permission the service start below is skipped and no metric event is
        // logged.
        if (!PermissionUtil.hasAllPermissions(
            context, "android.permission.START_FOREGROUND_SERVICES_FROM_BACKGROUND")) {
          logger.atWarning().atCallSite("com/google/android/apps/betterbug/filebug/BugHandlingBroadcastReceiver", "onReceive", 57, "BugHandlingBroadcastReceiver.java").logMessage("Permission START_FOREGROUND_SERVICES_FROM_BACKGROUND is not granted.");
          return;
        }
        byte[] userInput = intent.getByteArrayExtra(KEY_USER_INPUT);
        IssueReport issueReport = UserInputUtil.parseUserInput(userInput);
        // forNumber can return null for an unknown number; the status is used only in the log,
        // which then shows UNRECOGNIZED.
        IssueStatus status = IssueStatus.forNumber(issueReport.status);
        logger
            .atDebug()
            .atCallSite("com/google/android/apps/betterbug/filebug/BugHandlingBroadcastReceiver", "onReceive", 63, "BugHandlingBroadcastReceiver.java")
            .logFormat(
                "Start BugHandlingService to update database: userInput id = %s, status = %s",
                issueReport.titleText, status == null ? IssueStatus.UNRECOGNIZED : status);
        context.startForegroundService(BugReportIntents3.createBugProtoIntent(issueReport));
        eventLogger.logEvent(
            LogEventCode.BUG_HANDLING_RECEIVER_UPDATE_OR_INSERT_USER_INPUT);
    }
  }
}
