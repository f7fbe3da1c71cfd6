/*
 * Holds the arguments for one of two blocking wait calls and makes that call when run. The first
 * constructor packs a DeeplinkHandlerService, a Context and an Intent for waitForBugReportAndSend.
 * The second packs a Context, a MetricsLogger and a PendingIntent for
 * BugreportRequestedReceiver.waitForDumpsFinishedThenStart. The untyped fields hold different
 * types for each constructor and are cast back in run, so the mode must match the constructor used
 * or run throws ClassCastException.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.betterbug.filebug.BugreportRequestedReceiver;
import com.google.android.apps.betterbug.filebug.DeeplinkHandlerService;

/** Runs deferred work for DeeplinkHandlerService or BugreportRequestedReceiver. */
public final class DeferredIntentTask implements Runnable {
  private final int mode; // 0 => DeeplinkHandlerService, otherwise BugreportRequestedReceiver
  public final Object payload, target, extra;
  public final IssueReport session;
  public final long requestId;

  public DeferredIntentTask(
      DeeplinkHandlerService target,
      Context context,
      IssueReport session,
      long requestId,
      Intent intent,
      int mode) {
    this.mode = mode;
    this.target = target;
    this.extra = context;
    this.session = session;
    this.requestId = requestId;
    this.payload = intent;
  }

  public DeferredIntentTask(
      Context payload,
      IssueReport session,
      long requestId,
      MetricsLogger target,
      PendingIntent extra,
      int mode) {
    this.mode = mode;
    this.payload = payload;
    this.session = session;
    this.requestId = requestId;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public void run() {
    // A non-zero mode expects the second constructor's layout: payload is the Context, target the
    // MetricsLogger and extra the PendingIntent.
    if (mode != 0) {
      Object extra = this.extra,
          target = this.target,
          payload = this.payload;
      BugreportRequestedReceiver.waitForDumpsFinishedThenStart(
          (Context) payload, session, requestId, (MetricsLogger) target, (PendingIntent) extra);
    } else {
      // Mode zero expects target to be the service, extra the Context and payload the Intent.
      Object extra = this.extra,
          target = this.target,
          payload = this.payload;
      ((DeeplinkHandlerService) target)
          .waitForBugReportAndSend((Context) extra, session, requestId, (Intent) payload);
    }
  }
}
