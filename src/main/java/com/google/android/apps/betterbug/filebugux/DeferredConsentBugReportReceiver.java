/*
 * Handles a broadcast by logging its action, then checking the
 * EXTRA_REQUIRE_DEFERRED_CONSENT_BUGREPORT boolean extra. Requests without that flag end after one
 * more log line, and requests with it end after a different log line; neither path does further
 * work.
 */
package com.google.android.apps.betterbug.filebugux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.LoggerFactory;

/** Receives requests for a bugreport with deferred consent. */
public class DeferredConsentBugReportReceiver extends BroadcastReceiver {
  private static final LoggerFactory logger =
      LoggerFactory.forClassName(
          "com/google/android/apps/betterbug/filebugux/DeferredConsentBugReportReceiver");

  @Override
  public final void onReceive(Context context, Intent intent) {
    logger
        .atDebug()
        .withInjectedLogSite(
            "com/google/android/apps/betterbug/filebugux/DeferredConsentBugReportReceiver",
            "onReceive",
            39,
            "DeferredConsentBugReportReceiver.java")
        .logArg("Received intent: %s", intent.getAction());

    // A missing extra reads as false, so such intents take the early return.
    if (!intent.getBooleanExtra("EXTRA_REQUIRE_DEFERRED_CONSENT_BUGREPORT", false)) {
      logger
          .atDebug()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/filebugux/DeferredConsentBugReportReceiver",
              "onReceive",
              42,
              "DeferredConsentBugReportReceiver.java")
          .log("Not a deferred consent bugreport request.");
      return;
    }

    logger
        .atDebug()
        .withInjectedLogSite(
            "com/google/android/apps/betterbug/filebugux/DeferredConsentBugReportReceiver",
            "onReceive",
            47,
            "DeferredConsentBugReportReceiver.java")
        .log("Not in scope for local flag check");
  }
}
