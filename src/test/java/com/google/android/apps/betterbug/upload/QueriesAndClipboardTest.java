/*
 * Robolectric tests drive three entry points and check what each one visibly leaves behind. The
 * handler query goes out as an ordered broadcast to the handler receiver. A final result receiver
 * captures the result code and extras that the handler set. The clipboard tests either send the
 * copy action straight to the clipboard receiver or launch the proxy activity, then read the
 * shadow clipboard and the latest toast. Every send is followed by idling the main looper, since
 * Robolectric delivers broadcasts there and nothing is observable until it runs.
 */
package com.google.android.apps.betterbug.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import com.google.android.apps.betterbug.upload.serverutil.BugReportHandlerBroadcastReceiver;
import com.google.android.apps.betterbug.upload.serverutil.ClipboardBroadcastProxyActivity;
import com.google.android.apps.betterbug.upload.serverutil.ClipboardBroadcastReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The bug report handler query answers in the result extras; the clipboard receiver, and
 * the proxy activity that forwards to it, copy text. */
@RunWith(RobolectricTestRunner.class)
public class QueriesAndClipboardTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Addresses the broadcast explicitly to the clipboard receiver so no intent-filter matching is
   * involved. It then idles the main looper so onReceive has run before the caller asserts.
   */
  private void send(Intent intent) {
    app.sendBroadcast(intent.setComponent(new ComponentName(app, ClipboardBroadcastReceiver.class)));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void handlerQueryAnswersTheSetting() {
    // Seeds the secure setting that the receiver must hand back; the answer is compared with this
    // exact string.
    Settings.Secure.putString(app.getContentResolver(), "custom_bugreport_handler_app", "com.example.handler");
    // A one-element array lets the anonymous result receiver, which can only capture effectively
    // final locals, pass the extras back to the test body.
    Bundle[] answer = new Bundle[1];
    Intent query = new Intent("com.google.android.apps.betterbug.intent.action.QUERY_BUG_REPORT_HANDLER")
        .setComponent(new ComponentName(app, BugReportHandlerBroadcastReceiver.class));
    // The final receiver runs after the handler receiver, so the code and extras it sees are what
    // the handler left. The null permission, scheduler, data and extras and the initial code 0
    // mean any RESULT_OK or answer there came from the handler.
    app.sendOrderedBroadcast(query, null, new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        answer[0] = getResultExtras(true);
        assertEquals(Activity.RESULT_OK, getResultCode());
      }
    }, null, 0, null, null);
    // Without this idle the ordered broadcast would not have run and answer[0] would still be
    // null.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("com.example.handler", answer[0].getString("EXTRA_KEY_BUG_REPORT_HANDLER"));
  }

  @Test
  public void copiesTheTextAndSaysSo() {
    // The toast is expected to read "Report " + the copied text + " copied", so "b/42" gives
    // "Report b/42 copied".
    send(new Intent("com.google.android.apps.betterbug.upload.UploadService.ACTION_COPY").putExtra("KEY_COPY_TEXT", "b/42"));
    ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
    assertEquals("b/42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Report b/42 copied", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void proxyActivityForwardsTheTextAndCloses() {
    Intent intent = new Intent(app, ClipboardBroadcastProxyActivity.class).putExtra("KEY_COPY_TEXT", "b/7");
    // setup() runs create, start and resume. The idle then lets anything the activity sent on
    // reach the clipboard receiver before the checks.
    ClipboardBroadcastProxyActivity activity = Robolectric.buildActivity(ClipboardBroadcastProxyActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
    assertEquals("b/7", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void ignoresABroadcastWithoutText() {
    // With no KEY_COPY_TEXT extra, the receiver must leave the clipboard with no primary clip at
    // all.
    send(new Intent("com.google.android.apps.betterbug.upload.UploadService.ACTION_COPY"));
    assertFalse(app.getSystemService(ClipboardManager.class).hasPrimaryClip());
  }
}
