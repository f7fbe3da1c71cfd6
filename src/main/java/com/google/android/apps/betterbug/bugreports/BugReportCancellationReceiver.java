/*
 * Receives the cancel-bug-report broadcast and turns it into queued background cancellation work.
 * createCancelIntent builds an explicit intent aimed at this receiver. onReceive checks the
 * intent's action and then delegates to BugReportCancellationWorker.cancelOngoingBugReport.
 */
package com.google.android.apps.betterbug.bugreports;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import unnamed.LoggerFactory;

public class BugReportCancellationReceiver extends BroadcastReceiver {
   private static final LoggerFactory LOGGER = LoggerFactory.forClassName("com/google/android/apps/betterbug/bugreports/BugReportCancellationReceiver");

   public static Intent createCancelIntent(Context context) {
      // Setting the component makes the intent explicit, so it is delivered to this receiver class
      // only.
      return new Intent("com.google.android.apps.betterbug.intent.CANCEL_BUGREPORT")
         .setComponent(new ComponentName(context, BugReportCancellationReceiver.class));
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // A null intent or null action falls to the warning branch instead of throwing, and any
      // other action is rejected the same way.
      if (intent != null && intent.getAction() != null && intent.getAction().equals("com.google.android.apps.betterbug.intent.CANCEL_BUGREPORT")) {
         LOGGER.atInfo()
            .withInjectedLogSite("com/google/android/apps/betterbug/bugreports/BugReportCancellationReceiver", "onReceive", 28, "BugReportCancellationReceiver.java")
            .log("Received intent: %s", intent.getAction());
         // onReceive only enqueues work; the cancel itself runs later in the worker.
         BugReportCancellationWorker.cancelOngoingBugReport(context);
      } else {
         LOGGER.atWarning()
            .withInjectedLogSite("com/google/android/apps/betterbug/bugreports/BugReportCancellationReceiver", "onReceive", 24, "BugReportCancellationReceiver.java")
            .log("cannot handle intent %s", intent == null ? "null" : intent.getAction());
      }
   }
}
