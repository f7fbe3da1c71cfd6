/*
 * Runs the system screen-capture consent dialog and forwards its outcome to the screen recording
 * or screen capturing service. onCreate and onNewIntent both take the request type extra from the
 * launching intent and pass it unchanged as the request code of the consent activity, so the type
 * chosen in createIntent comes back as the first argument of onActivityResult. That callback drops
 * results that arrive while stopped, finishing or destroyed, or when neither service is running.
 * Otherwise it sends the service a cancel intent on refusal, or a start intent carrying the
 * granted result code and data. The user input id must be on the current intent.
 */
package com.google.android.apps.betterbug.screencapture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import unnamed.BetterBugHelper;
import unnamed.ErrorLogUtil;
import unnamed.LoggerFactory;
import unnamed.ScreenCaptureHelper;
import unnamed.SwitchRunnable;
import unnamed.ab$$ExternalSyntheticApiModelOutline1;

/**
 * An invisible activity that just requests projection permission
 * and starts projection.
 */
public class ScreenCastPermissionActivity extends Activity {

  private static final LoggerFactory LOGGER =
      LoggerFactory.create("com/google/android/apps/betterbug/screencapture/ScreenCastPermissionActivity");

  /** Extra key to indicate what intent need to be handled.  */
  private static final String EXTRA_REQUEST_INTENT_TYPE =
      "EXTRA_REQUEST_INTENT_TYPE";

  /**
   * Set in onStop and cleared in onStart; while true, onActivityResult returns without touching
   * either service.
   */
  private boolean stopped;

  @Override
  protected final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // A missing extra yields request code 0, which onActivityResult ignores because it accepts
    // only 1000, 2000 and 3000.
    requestCapturePermission(getIntent().getIntExtra(
        EXTRA_REQUEST_INTENT_TYPE,
        /* defaultValue= */ 0));
  }

  @Override
  protected final void onStart() {
    super.onStart();
    this.stopped = false;
  }

  @Override
  protected final void onStop() {
    this.stopped = true;
    super.onStop();
  }

  @Override
  protected final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The new intent's draft id is what onActivityResult reads. Each new intent opens a fresh
    // permission prompt, using that intent's type as the request code.
    setIntent(intent);
    requestCapturePermission(intent.getIntExtra(
        EXTRA_REQUEST_INTENT_TYPE,
        /* defaultValue= */ 0));
  }

  @Override
  protected final void onActivityResult(int i, int resultCode, Intent data) {
    Intent startCaptureIntent;
    Intent screenRecordingServiceIntent;

    // Ignore results that arrive after the activity was stopped.
    if (this.stopped) {
      LOGGER.atWarning().withLogSite(
          "com/google/android/apps/betterbug/screencapture/ScreenCastPermissionActivity",
          "onActivityResult",
          62,
          "ScreenCastPermissionActivity.java").log("Skipping activity result!");
      return;
    }

    if (isFinishing() || isDestroyed()) {
      LOGGER.atWarning().withLogSite(
          "com/google/android/apps/betterbug/screencapture/ScreenCastPermissionActivity",
          "onActivityResult",
          67,
          "ScreenCastPermissionActivity.java").log("Skipping activity result when finishing/destroyed.");
      return;
    }

    // Only the three request codes this activity issues are handled: 1000 for recording, 2000 for
    // the first capture and 3000 for a continued capture; anything else, including the default 0,
    // is dropped without a log line.
    if (i != 2000 && i != 3000 && i != 1000) {
      return;
    }

    // Don't start if no screen capture/record service running.
    if (!ScreenCaptureHelper.isScreenCapturingServiceRunning(this) && !BetterBugHelper.isScreenRecordingServiceRunning(
        this)) {
      LOGGER.atWarning().withLogSite(
          "com/google/android/apps/betterbug/screencapture/ScreenCastPermissionActivity",
          "onActivityResult",
          82,
          "ScreenCastPermissionActivity.java").log("Skipping activity result when no screen capture/record service running.");
      // This early exit posts the same main-looper task with argument 15 that the normal path
      // posts at the end, so both outcomes finish the same way.
      new Handler(Looper.getMainLooper()).post(new SwitchRunnable(this, 15));
      return;
    }

    // Checked after the service test, so a missing id only throws when a service is running and
    // would be told about the result.
    if (!getIntent().hasExtra("EXTRA_USER_INPUT_ID")) {
      throw new IllegalArgumentException("Should have user input Id");
    }

    String userInputId = getIntent().getStringExtra(
        "EXTRA_USER_INPUT_ID");
    // The same pattern repeats for each code: a refusal shows a long toast (duration 1 is
    // Toast.LENGTH_LONG) and sends the service a cancel intent for this user input id, while
    // approval forwards the projection result code and data Intent to the service along with the
    // id.
    if (i == 1000) {
      if (resultCode != Activity.RESULT_OK) {
        Toast.makeText(
            this, 2131953239, 1).show();
        startService(
            BetterBugHelper
                .screenRecordingServiceIntent()
                .setAction(
                    "com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_CANCEL_RECORDING")
                .putExtra(
                    "EXTRA_DRAFT_USER_INPUT_ID", userInputId));
      } else {
        LOGGER.atInfo().withLogSite(
            "com/google/android/apps/betterbug/screencapture/ScreenCastPermissionActivity",
            "onActivityResult",
            100,
            "ScreenCastPermissionActivity.java").log("startForegroundService for start recording");

        screenRecordingServiceIntent = BetterBugHelper.screenRecordingServiceIntent();
        // MediaProjectionManager.getMediaProjection needs both the result code and the data
        // Intent, so both are passed along as extras.
        ab$$ExternalSyntheticApiModelOutline1.m(
            this,
            screenRecordingServiceIntent
                .setAction(
                    "com.google.android.apps.betterbug.screencapture.ScreenRecordingService.ACTION_START_RECORDING")
                .putExtra(
                    "EXTRA_RESULT_CODE", resultCode)
                .putExtra(
                    "EXTRA_DATA", data)
                .putExtra(
                    "EXTRA_DRAFT_USER_INPUT_ID", userInputId));
      }
    } else if (i == 2000) {
      if (resultCode != Activity.RESULT_OK) {
        Toast.makeText(
            this, 2131953239, 1).show();
        // Both capture codes cancel through the same helper intent; only the recording code uses
        // the recording service's own cancel action.
        startService(
            ScreenCaptureHelper.createCancelCaptureIntent(
                userInputId));
      } else {
        LOGGER.atInfo().withLogSite(
            "com/google/android/apps/betterbug/screencapture/ScreenCastPermissionActivity",
            "onActivityResult",
            111,
            "ScreenCastPermissionActivity.java").log("startForegroundService for init capture");

        startCaptureIntent = ScreenCaptureHelper.screenCapturingServiceIntent();
        ab$$ExternalSyntheticApiModelOutline1.m(
            this,
            startCaptureIntent
                .setAction(
                    "com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_INIT_SCREEN_CAPTURE")
                .putExtra(
                    "EXTRA_RESULT_CODE", resultCode)
                .putExtra(
                    "EXTRA_DATA", data)
                .putExtra(
                    "EXTRA_DRAFT_USER_INPUT_ID", userInputId));
      }
    } else {
      if (i != 3000) {
        throw new IllegalArgumentException(
            ErrorLogUtil.concat(i, "Unsupported request code: "));
      }

      if (resultCode != Activity.RESULT_OK) {
        Toast.makeText(
            this, 2131953239, 1).show();
        startService(
            ScreenCaptureHelper.createCancelCaptureIntent(
                userInputId));
      } else {
        LOGGER.atInfo().withLogSite(
            "com/google/android/apps/betterbug/screencapture/ScreenCastPermissionActivity",
            "onActivityResult",
            122,
            "ScreenCastPermissionActivity.java").log("startForegroundService for continued capture");

        startCaptureIntent = ScreenCaptureHelper.screenCapturingServiceIntent();
        // Differs from the 2000 branch only in the action sent to the capturing service.
        ab$$ExternalSyntheticApiModelOutline1.m(
            this,
            startCaptureIntent
                .setAction(
                    "com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_CONTINUED_SCREEN_CAPTURE")
                .putExtra(
                    "EXTRA_RESULT_CODE", resultCode)
                .putExtra(
                    "EXTRA_DATA", data)
                .putExtra(
                    "EXTRA_DRAFT_USER_INPUT_ID", userInputId));
      }
    }
    // Reached after every handled code, whether the user granted or refused.
    new Handler(Looper.getMainLooper()).post(new SwitchRunnable(this, 15));
  }

  /**
   * Each call opens a new system consent dialog; the request code i is echoed back to
   * onActivityResult unchanged.
   */
  private final void requestCapturePermission(int i) {
    MediaProjectionManager mediaProjectionManager = getSystemService(MediaProjectionManager.class);
    startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), i);
  }

  /**
   * Only sets the request type; callers must also add EXTRA_USER_INPUT_ID, or onActivityResult
   * throws once a service is running.
   */
  public static Intent createIntent(Context context, int i) {
    Intent extra =
        new Intent(context, ScreenCastPermissionActivity.class)
            .putExtra(EXTRA_REQUEST_INTENT_TYPE, i);
    return extra;
  }
}
