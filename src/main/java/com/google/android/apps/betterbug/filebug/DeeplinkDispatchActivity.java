/*
 * Takes bug-filing deeplinks from other apps and hands each one to the right handler, reporting
 * refusals through a result intent that carries EXTRA_RESULT_FAILURE_REASON. onCreate first
 * refuses requests on a test-harness or unprovisioned device, and any action outside the accepted
 * set. It then rewrites a flag-gated ACTION_VIEW link into a silent FILE_BUG_DEEPLINK intent. When
 * both cross-device flags are on, a WAKEUP_DTDI intent becomes a participant and is forwarded to
 * CrossDeviceIssueOnReceivingDeviceActivity. Other requests go to a foreground service when
 * silent, or otherwise to an intermediate screen or the other-app form, and every path ends in
 * finish().
 */
package com.google.android.apps.betterbug.filebug;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.apps.betterbug.R;
import com.google.android.gms.dtdi.core.AnalyticsInfo;
import com.google.android.gms.dtdi.core.SelectedDevice;

import java.util.Objects;

import unnamed.BugReportIntents2;
import unnamed.BugReportIntents3;
import unnamed.BugReportIntents;
import unnamed.CrossDeviceChecks;
import unnamed.CrossDeviceClient;
import unnamed.CrossDeviceDefaults;
import unnamed.CrossDeviceIssueFlags;
import unnamed.CrossDeviceSettings;
import unnamed.DeeplinkIntents;
import unnamed.DtdiParticipant;
import unnamed.FeatureFlags;
import unnamed.HeartBeatStore;
import unnamed.LoggerFactory;
import unnamed.NotificationHelper;
import unnamed.PredicateGroup;
import unnamed.ProfileFeatures;

public class DeeplinkDispatchActivity extends Activity {
    private static final LoggerFactory logger =
            LoggerFactory.getLogger("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity");

    /**
     * Created lazily by the first wake-up intent and kept for this activity instance; its delegate
     * becomes the client of each DtdiParticipant built below.
     */
    HeartBeatStore crossDeviceComponent;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // Test-harness devices refuse every deeplink.
        if (ActivityManager.isRunningInUserTestHarness()) {
            logger
                    .atInfo()
                    .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity", "onCreate", 64,
                            "DeeplinkDispatchActivity.java")
                    .log("Device is running in Test Harness Mode, ignore deeplink request");
            // Callers that started this activity for a result read the failure reason from this
            // intent alongside RESULT_CANCELED.
            Intent result = new Intent();
            result.putExtra("EXTRA_RESULT_FAILURE_REASON", "FAILURE_REASON_RUNNING_IN_TEST_HARNESS_MODE");
            setResult(RESULT_CANCELED, result);
            finish();
            return;
        }

        // A device still in setup is not provisioned, so filing is refused until setup completes.
        if (!BugReportIntents2.isDeviceProvisioned(this)) {
            logger.atInfo()
                    .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity", "onCreate", 74,
                            "DeeplinkDispatchActivity.java")
                    .log("Device is in setup wizard, skip");
            Intent result = new Intent();
            result.putExtra("EXTRA_RESULT_FAILURE_REASON", "FAILURE_REASON_SETUP_NOT_READY");
            setResult(RESULT_CANCELED, result);
            finish();
            return;
        }

        // This holds the incoming action even after the intent is rewritten below, so the later
        // WAKEUP_DTDI check still sees the original action.
        String action = intent.getAction();

        logger.atInfo()
                .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity", "onCreate", 84,
                        "DeeplinkDispatchActivity.java")
                .log("onCreate action: %s, enableCrossDeviceFeedbackReportingWithWearDeviceApp = %b",
                        action, CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithWearDeviceApp());

        // Accepted actions are FILE_BUG_DEEPLINK, WAKEUP_DTDI, and ACTION_VIEW only while the
        // wear-app flag is on. For example, ACTION_VIEW with the flag off makes all three clauses
        // true, so the request is refused with FAILURE_REASON_INVALID_INTENT_ACTION.
        if (!Objects.equals(action, "com.google.android.apps.betterbug.intent.FILE_BUG_DEEPLINK")
                && !Objects.equals(action, "com.google.android.apps.betterbug.util.filebug.WAKEUP_DTDI")
                && (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithWearDeviceApp()
                        || !Objects.equals(action, Intent.ACTION_VIEW))) {
            logger.atInfo()
                    .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity", "onCreate", 91,
                            "DeeplinkDispatchActivity.java")
                    .log("Do not start deeplink dispatch activity");
            Intent result = new Intent();
            result.putExtra("EXTRA_RESULT_FAILURE_REASON", "FAILURE_REASON_INVALID_INTENT_ACTION");
            setResult(RESULT_CANCELED, result);
            finish();
            return;
        }

        if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithWearDeviceApp()
                && Objects.equals(action, Intent.ACTION_VIEW)) {
            // The log uploader's id arrives as the uuidfromloguploader query parameter of the
            // viewed URI.
            String uuidFromLogUploader = intent.getData().getQueryParameter("uuidfromloguploader");
            if (TextUtils.isEmpty(uuidFromLogUploader)) {
                logger.atWarning()
                        .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity", "onCreate",
                                105, "DeeplinkDispatchActivity.java")
                        .log("No uuid from log uploader");
                // Finishing without setResult leaves the default RESULT_CANCELED with no failure
                // reason.
                finish();
                return;
            }
            logger.atInfo()
                    .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity", "onCreate", 109,
                            "DeeplinkDispatchActivity.java")
                    .log("Uuid from log uploader = %s", uuidFromLogUploader);
            // A fresh FILE_BUG_DEEPLINK intent replaces the viewed one, so none of the incoming
            // extras carry over. Only the fixed extras set here, including the silent and
            // require-bugreport flags, reach the later steps.
            intent = new Intent("com.google.android.apps.betterbug.intent.FILE_BUG_DEEPLINK");
            intent.putExtra("EXTRA_DEEPLINK", true);
            intent.putExtra("EXTRA_WEAR_DEVICE_APP_UUID", uuidFromLogUploader);
            intent.putExtra("EXTRA_WEAR_DEVICE_APP_CONNECTED_DEVICE_NAME", "Pixel Watch");
            intent.putExtra("EXTRA_WEAR_DEVICE_APP_PACKAGE_NAME",
                    "com.google.android.wearable.pixel.loguploader");
            intent.putExtra("EXTRA_REQUIRE_BUGREPORT", true);
            intent.putExtra("EXTRA_DEEPLINK_SILENT", true);
        }

        // Both values are only logged; the silent branch below asks BugReportIntents2 again.
        boolean isForwardedIntent =
                intent.getBooleanExtra("EXTRA_IS_FORWARDED", false);
        boolean isSilentDeeplinkIntent = BugReportIntents2.isDeeplinkSilent(intent);
        logger.atInfo()
                .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity", "onCreate", 120,
                        "DeeplinkDispatchActivity.java")
                .log("is forwarded intent? %b, is silent deeplink intent? %b",
                        isForwardedIntent, isSilentDeeplinkIntent);

        // The wake-up branch needs both cross-device flags. With either flag off, a WAKEUP_DTDI
        // intent that passed the action check above falls through to the general dispatch below.
        if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReporting()
                && FeatureFlags.isCrossDeviceDiscoveryEnabled()
                && Objects.equals(action, "com.google.android.apps.betterbug.util.filebug.WAKEUP_DTDI")) {
            logger.atInfo()
                    .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity", "onCreate", 129,
                            "DeeplinkDispatchActivity.java")
                    .log("receiving dtdi wake up intent");
            if (crossDeviceComponent == null) {
                crossDeviceComponent = DeeplinkIntents.createCrossDeviceComponent(this);
            }

            // Build the participant from the origin device and analytics info carried by the intent.
            Bundle extras = intent.getExtras();
            DtdiParticipant participant = null;
            // Missing extras yield null rather than an exception, which leads to the
            // invalid-wake-up result below.
            SelectedDevice originDevice = (SelectedDevice) (extras != null
                    ? extras.getParcelable("com.google.android.gms.dtdi.extra.ORIGIN_DEVICE") : null);
            if (originDevice == null) {
                Log.w("CrossDeviceDiscovery", "Unable to get participant token from intent");
            } else {
                Bundle analyticsExtras = intent.getExtras();
                // The analytics info is only checked for presence; a wake-up without it is treated
                // like one without an origin device.
                if ((AnalyticsInfo) (analyticsExtras != null
                        ? analyticsExtras.getParcelable("com.google.android.gms.dtdi.extra.ANALYTICS_INFO")
                        : null) == null) {
                    Log.w("CrossDeviceDiscovery", "Unable to get analytics info from intent");
                } else {
                    IBinder token = originDevice.token;
                    String name = originDevice.displayName;
                    java.util.Objects.toString(token);
                    CrossDeviceSettings settings = CrossDeviceDefaults.DEFAULT;
                    CrossDeviceChecks.ensureInitialized();
                    // The participant pairs the origin device's display name and binder token with
                    // the client held by the lazily created component.
                    CrossDeviceClient client = (CrossDeviceClient) crossDeviceComponent.delegate;
                    participant = new DtdiParticipant(name, token, client);
                }
            }

            // participant is still null when either the origin device or the analytics info was
            // missing.
            if (participant == null) {
                logger.atWarning()
                        .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity", "onCreate",
                                135, "DeeplinkDispatchActivity.java")
                        .log("Invalid incoming wake up intent, got empty participant");
                Intent result = new Intent();
                result.putExtra("EXTRA_RESULT_FAILURE_REASON", "FAILURE_REASON_INVALID_WAKEUP_INTENT");
                setResult(RESULT_CANCELED, result);
                finish();
                return;
            }

            logger
                    .atInfo()
                    .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity", "onCreate", 143,
                            "DeeplinkDispatchActivity.java")
                    .log("Got wake up intent from %s", participant.participantName);

            String uuid;
            String deviceName;

            // The uuid extra has no default, so a missing extra forwards null.
            uuid = intent.getStringExtra("com.google.android.apps.betterbug.util.filebug.DtdiClient.EXTRA_DTDI_UUID");
            deviceName = participant.participantName.toString();

            // An explicit class name targets the receiving-device screen, passing it the issue
            // uuid and the initiating device's name.
            Intent onReceivingCrossDeviceIssueIntent =
                    new Intent()
                            .setClassName(
                                    "com.google.android.apps.betterbug",
                                    "com.google.android.apps.betterbug.filebug.CrossDeviceIssueOnReceivingDeviceActivity")
                            .putExtra("EXTRA_CROSS_DEVICE_ISSUE_UUID", uuid)
                            .putExtra("EXTRA_INITIATING_DEVICE", deviceName);

            if (BugReportIntents3.hasOtherUserProfiles(this)) {
                PredicateGroup feature = ProfileFeatures.crossProfileRequired;
            }

            logger
                    .atInfo()
                    .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity", "onCreate", 157,
                            "DeeplinkDispatchActivity.java")
                    .log("Sending intent to create CrossDeviceIssueOnReceivingDeviceActivity");
            startActivity(onReceivingCrossDeviceIssueIntent);

            // RESULT_OK here only means the receiving screen was launched.
            setResult(RESULT_OK);
            finish();

            return;
        }

        PredicateGroup feature = ProfileFeatures.crossProfileRequired;
        logger
                .atInfo()
                .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity", "onCreate", 190,
                        "DeeplinkDispatchActivity.java")
                .log("Receiving deeplink request in work profile or non internal app");

        // Silent requests go to a foreground service, which is started only if notifications are
        // allowed.
        if (BugReportIntents2.isDeeplinkSilent(intent)) {
            // If isDeeplinkServiceEnabled reports the service as already running, the new request
            // is refused with a toast and FAILURE_REASON_SERVICE_BUSY.
            if (BugReportIntents3.isDeeplinkServiceEnabled(this)) {
                logger
                        .atInfo()
                        .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity", "onCreate",
                                193, "DeeplinkDispatchActivity.java")
                        .log(
                                "Not start deeplink handler service when it is already running");
                Toast.makeText(this, getString(R.string.deeplink_is_running_toast), Toast.LENGTH_LONG)
                        .show();
                Intent result = new Intent();
                result.putExtra("EXTRA_RESULT_FAILURE_REASON", "FAILURE_REASON_SERVICE_BUSY");
                setResult(RESULT_CANCELED, result);
                finish();
                return;
            }

            // True means notifications are blocked and a toast has already been shown.
            boolean shouldShowDialogToRequestNotificationPermission =
                    shouldShowNeedNotificationPermissionToast(this, this);

            if (shouldShowDialogToRequestNotificationPermission) {
                Intent result = new Intent();
                // The failure reason tells the caller whether other user profiles exist, matching
                // the toast wording the helper picked.
                if (BugReportIntents3.hasOtherUserProfiles(this)) {
                    result.putExtra("EXTRA_RESULT_FAILURE_REASON",
                            "FAILURE_REASON_NO_NOTIFICATION_PERMISSION_IN_PERSONAL_PROFILE");
                } else {
                    result.putExtra("EXTRA_RESULT_FAILURE_REASON", "FAILURE_REASON_NO_NOTIFICATION_PERMISSION");
                }
                setResult(RESULT_CANCELED, result);
            } else {
                Intent deeplinkIntentInCurrentUser =
                        BugReportIntents3.createDeeplinkIntent(intent);
                startForegroundService(deeplinkIntentInCurrentUser);
                setResult(RESULT_OK);
            }
        } else {
            Intent intentWithTargetAction;
            // Non-silent requests open the intermediate screen when its flag is on and the intent
            // does not ask to skip it. Otherwise they go straight to the other-app deeplink form.
            // Either way, the incoming extras are copied onto the new intent.
            if (FeatureFlags.INSTANCE.get().isDeeplinkIntermediateScreenEnabled()
                    && !BugReportIntents2.shouldSkipDeeplinkIntermediateScreen(intent)) {
                intentWithTargetAction = DeeplinkIntents.createDeeplinkIntent();
                BugReportIntents2.copyAllExtras(intent, intentWithTargetAction);
                // Read permission is granted only when the new intent carries data, so the target
                // activity can open a URI passed along with it.
                if (BugReportIntents2.hasData(intentWithTargetAction)) {
                    intentWithTargetAction.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivity(intentWithTargetAction);
            } else {
                intentWithTargetAction =
                        BugReportIntents.createOtherAppDeeplinkIntent();
                BugReportIntents2.copyAllExtras(intent, intentWithTargetAction);
                startActivity(intentWithTargetAction);
            }
            setResult(RESULT_OK);
        }

        logger.atInfo()
                .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity", "onCreate", 244,
                        "DeeplinkDispatchActivity.java")
                .log("Finish dispatching incoming deeplink intent.");
        // Both the silent and the non-silent dispatch reach this point after setting their result.
        finish();
    }

    /**
     * Asks NotificationHelper whether channel 14 is blocked and returns false at once if it is
     * not. If it is blocked, shows a long toast naming the app and returns true so the caller
     * cancels. The activity argument is used only for the profile check that picks the toast text.
     */
    private static boolean shouldShowNeedNotificationPermissionToast(
            Activity activity, Context context) {
        if (!NotificationHelper.isChannelBlocked(context.getApplicationContext(), 14)) {
            logger.atInfo()
                    .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity",
                            "shouldShowNeedNotificationPermissionToast", 262, "DeeplinkDispatchActivity.java")
                    .log("Has notification permission for supporting deeplink");
            return false;
        }

        logger.atWarning()
                .withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkDispatchActivity",
                        "shouldShowNeedNotificationPermissionToast", 251, "DeeplinkDispatchActivity.java")
                .log("No notification permission for supporting deeplink");
        // The toast text depends on whether other user profiles exist, and both variants insert
        // the app name.
        Toast.makeText(
                context,
                BugReportIntents3.hasOtherUserProfiles(activity)
                        ? context.getString(
                                R.string.deeplink_need_notification_permission_toast,
                                context.getString(R.string.app_name))
                        : context.getString(
                                R.string.deeplink_need_notification_permission_no_device_credential_toast,
                                context.getString(R.string.app_name)),
                Toast.LENGTH_LONG).show();
        return true;
    }
}
