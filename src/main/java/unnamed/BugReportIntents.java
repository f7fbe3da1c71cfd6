/*
 * Builds and reads Android intents for a bug-reporting app. The create methods aim explicit
 * intents at activities in the package held by TOPAZ_PACKAGE and attach extras under the string
 * keys declared here. The get and is methods read those same keys back, and return false, -1 or
 * null when an extra is absent. Most report-form builders start from createReportFormIntent and
 * add extras in layers; for example, createWidgetIntent chains createDeeplinkBugReportIntent and
 * then adds task flags. A few static helpers check media URIs, photo picker support and thumbnail
 * bounds. All members are static, and the class keeps no state.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;

import java.io.FileNotFoundException;

public final class BugReportIntents {
  public static final String EXTRA_EXISTING_BUG_ID = "EXTRA_EXISTING_BUG_ID";
  public static final String EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN =
      "EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN";
  public static final String EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN_WITH_COMPANION_APP_CROSS_DEVICE_BUG_REPORTS =
      "EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN_WITH_COMPANION_APP_CROSS_DEVICE_BUG_REPORTS";
  public static final String EXTRA_FROM_WIDGET = "EXTRA_FROM_WIDGET";
  public static final String EXTRA_FROM_OTHER_APP_DEEPLINK = "EXTRA_FROM_OTHER_APP_DEEPLINK";
  public static final String EXTRA_FROM_USER_REBOOT_BUG_REPORT_REQUEST =
          "EXTRA_FROM_USER_REBOOT_BUG_REPORT_REQUEST";
  public static final String EXTRA_FROM_ANDROID_AUTO_THERMAL_DEFERRED_BUG_REPORT_REQUEST =
          "EXTRA_FROM_ANDROID_AUTO_THERMAL_DEFERRED_BUG_REPORT_REQUEST";
  public static final String EXTRA_FROM_BUGREPORT_SHORTCUT = "EXTRA_FROM_BUGREPORT_SHORTCUT";
  public static final String EXTRA_NEW_CROSS_DEVICE_ISSUE = "EXTRA_NEW_CROSS_DEVICE_ISSUE";
  public static final String EXTRA_LOAD_FROM_USER_INPUT_ID = "EXTRA_LOAD_FROM_USER_INPUT_ID";
  public static final String EXTRA_MARKDOWN_MODE = "EXTRA_MARKDOWN_MODE";
  public static final String EXTRA_PREFERENCE_SCROLLED_TO = "EXTRA_PREFERENCE_SCROLLED_TO";
  public static final String EXTRA_REQUIRE_BUGREPORT = "EXTRA_REQUIRE_BUGREPORT";
  public static final String EXTRA_USER_INPUT_ID = "EXTRA_USER_INPUT_ID";
  public static final String EXTRA_USER_INPUT_TYPE = "EXTRA_USER_INPUT_TYPE";
  public static final String EXTRA_TARGET_PACKAGE = "EXTRA_TARGET_PACKAGE";
  public static final String EXTRA_ISSUE_ID = "EXTRA_ISSUE_ID";
  public static final String EXTRA_DEEPLINK = "EXTRA_DEEPLINK";
  public static final String EXTRA_FROM_SCREEN_RECORDING_CAPTURING_SERVICE_NOTIFICATION_ACTION =
      "EXTRA_FROM_SCREEN_RECORDING_CAPTURING_SERVICE_NOTIFICATION_ACTION";
  public static final String EXTRA_SCREEN_RECORDING_CANCELLED = "EXTRA_SCREEN_RECORDING_CANCELLED";
  public static final String EXTRA_SCREEN_CAPTURING_CANCELLED = "EXTRA_SCREEN_CAPTURING_CANCELLED";
  public static final String KEY_DEBUGGING_DATA_ACCESS = "KEY_DEBUGGING_DATA_ACCESS";

  /**
   * Input types one to five are stored under EXTRA_USER_INPUT_TYPE. getUserInputType returns -1
   * when none is set, and -1 matches none of them.
   */
  public static final int USER_INPUT_TYPE_ONE = 1;

  public static final int USER_INPUT_TYPE_TWO = 2;

  public static final int USER_INPUT_TYPE_THREE = 3;

  // Bugs filed on behalf of a target package.
  public static final int USER_INPUT_TYPE_FOUR = 4;

  // Bugs filed for new cross-device issues.
  public static final int USER_INPUT_TYPE_FIVE = 5;

  /**
   * Package name used by every explicit component that the builders here set.
   */
  public static final String TOPAZ_PACKAGE = "com.google.android.apps.betterbug";

  public static String getUserInputId(Intent intent) {
    // Checks that the extra exists before reading it. The two cancel builders below put this id,
    // so a form opened by them passes the check.
    Checks.check(intent.hasExtra(EXTRA_USER_INPUT_ID), "Should have user input Id");
    return intent.getStringExtra(EXTRA_USER_INPUT_ID);
  }

  public static void putTargetPackage(Intent intent, String packageName) {
    intent.putExtra(EXTRA_TARGET_PACKAGE, packageName);
  }

  public static boolean isFromDeeplinkIntermediateScreen(Intent intent) {
    return intent.getBooleanExtra(EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN, false);
  }

  public static boolean isFromDeeplinkIntermediateScreenWithCompanionAppCrossDeviceBugReports(
      Intent intent) {
    return intent.getBooleanExtra(
        EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN_WITH_COMPANION_APP_CROSS_DEVICE_BUG_REPORTS, false);
  }

  public static boolean isFromOtherAppDeeplink(Intent intent) {
    return intent.getBooleanExtra(EXTRA_FROM_OTHER_APP_DEEPLINK, false);
  }

  public static boolean isFromUserRebootBugReportRequest(Intent intent) {
    // A missing intent counts as no reboot request.
    return intent == null ? false : intent.getBooleanExtra(EXTRA_FROM_USER_REBOOT_BUG_REPORT_REQUEST,
        false);
  }

  /**
   * Whether a form that cannot show its report should open the bugs list as it finishes: it was
   * started in a task of its own (from a notification, a widget or another app), so no screen of
   * the app lies behind it.
   */
  public static boolean shouldBackOffToBugsList(Intent intent) {
    // createWidgetIntent sets this flag, so a form started from the widget returns true here.
    return (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
  }

  public static boolean isLoadFromUserInputId(Intent intent) {
    return intent.getBooleanExtra(EXTRA_LOAD_FROM_USER_INPUT_ID, false);
  }

  public static boolean isNewCrossDeviceIssue(Intent intent) {
    return intent.getBooleanExtra(EXTRA_NEW_CROSS_DEVICE_ISSUE, false);
  }

  public static Intent createFileBugIntent() {
    // Sets both an action and an explicit class, so only that one activity can receive the intent.
    return new Intent("com.google.android.apps.betterbug.intent.FILE_BUG_DEEPLINK")
        .setClassName(
            TOPAZ_PACKAGE,
            "com.google.android.apps.betterbug.filebug.DeeplinkDispatchActivity");
  }

  public static AssetFileDescriptor openVideoFileDescriptor(Uri uri,
      ContentResolver contentResolver) throws FileNotFoundException {
    // Opens the URI read-only ("r"). The null cancellation signal means the open cannot be
    // cancelled. It throws FileNotFoundException when the provider cannot open the URI.
    return contentResolver.openAssetFileDescriptor(uri, "r", null);
  }

  public static boolean isPhotoPickerAvailable() {
    // SdkExtensions exists only from API R. The first test short-circuits, so getExtensionVersion
    // is never called on older devices; the extension level must also be at least 17.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 17;
  }

  public static boolean isMediaStoreUri(Uri uri) {
    return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
  }

  public static boolean isThumbnailSizeValid(int height, int width) {
    // Integer.MIN_VALUE counts as unset and fails. Both bounds are inclusive and height comes
    // first: (512, 384) passes, (513, 384) fails. Other negative values pass.
    return height != Integer.MIN_VALUE
        && width != Integer.MIN_VALUE
        && height <= 512
        && width <= 384;
  }

  public static boolean isVideoUri(Uri uri) {
    // Matches only a whole path segment. /external/video/media/5 is true, while /external/videos/5
    // is false. A null uri throws here.
    return uri.getPathSegments().contains("video");
  }

  public static Intent createShowCommentsIntent(String issueId) {
    return new Intent()
        .setClassName(
            TOPAZ_PACKAGE, "com.google.android.apps.betterbug.bugcomments.ShowAllCommentsActivity")
        .putExtra(EXTRA_ISSUE_ID, issueId);
  }

  public static int getUserInputType(Intent intent) {
    return intent.getIntExtra(EXTRA_USER_INPUT_TYPE, -1);
  }

  /**
   * Returns a new intent on each call, so extras added by one builder never reach another
   * builder's intent.
   */
  public static Intent createReportFormIntent() {
    return new Intent()
        .setClassName(TOPAZ_PACKAGE,
            "com.google.android.apps.betterbug.filebugux.IssueReportFormActivity");
  }

  /** The bug report shortcut's dialog, holding the input under the key getSavedUserInput reads. */
  public static Intent createBugIntentDialogIntent(IssueReport userInput) {
    // The report is stored as bytes from toByteArray, under the same literal key that
    // createSavedInputIntent uses.
    return new Intent()
        .setClassName(TOPAZ_PACKAGE, "com.google.android.apps.betterbug.filebug.BugIntentDialogActivity")
        .putExtra("KEY_SAVED_USER_INPUT", userInput.toByteArray());
  }

  public static Intent createSavedInputIntent(IssueReport userInput) {
    // Same byte payload and key as the dialog intent, but aimed at the report form. The receiver
    // must parse the bytes back into an IssueReport.
    return createReportFormIntent().putExtra("KEY_SAVED_USER_INPUT", userInput.toByteArray());
  }

  public static Intent createDeeplinkBugReportIntent() {
    // Sets three flags at once: deeplink, required bug report and markdown mode.
    return createReportFormIntent()
        .putExtra(EXTRA_DEEPLINK, true)
        .putExtra(EXTRA_REQUIRE_BUGREPORT, true)
        .putExtra(EXTRA_MARKDOWN_MODE, true);
  }

  public static Intent createWidgetIntent() {
    // NEW_TASK together with CLEAR_TASK starts the form in a fresh task with no earlier
    // activities, which is what shouldBackOffToBugsList checks for.
    return createDeeplinkBugReportIntent()
        .putExtra(EXTRA_FROM_WIDGET, true)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
  }

  public static Intent createScrollToDebuggingPreferenceIntent() {
    // setAction replaces any action on the settings intent. The preference to scroll to is named
    // by KEY_DEBUGGING_DATA_ACCESS under EXTRA_PREFERENCE_SCROLLED_TO.
    return createSettingsIntent()
        .setAction("com.google.android.apps.betterbug.setting.ACTION_SCROLL_TO_PREFERENCE")
        .putExtra(EXTRA_PREFERENCE_SCROLLED_TO, KEY_DEBUGGING_DATA_ACCESS);
  }

  public static Intent createSettingsIntent() {
    return new Intent()
        .setClassName(TOPAZ_PACKAGE,
            "com.google.android.apps.betterbug.setting.SettingActivity");
  }

  public static Intent createNewCrossDeviceIssueIntent() {
    // Type five and the cross-device flag are set together, so isNewCrossDeviceIssue reads true on
    // this intent.
    return createReportFormIntent()
        .putExtra(EXTRA_USER_INPUT_TYPE, USER_INPUT_TYPE_FIVE)
        .putExtra(EXTRA_NEW_CROSS_DEVICE_ISSUE, true);
  }

  public static Intent createCrossDeviceIntent(IssueReport userInput, boolean newInCrossDeviceInput) {
    // Unlike createNewCrossDeviceIssueIntent, this sets no input type. It carries the saved
    // report, and the caller decides the cross-device flag.
    return createSavedInputIntent(userInput)
            .putExtra(EXTRA_NEW_CROSS_DEVICE_ISSUE, newInCrossDeviceInput)
            .putExtra(EXTRA_FROM_BUGREPORT_SHORTCUT, true);
  }

  public static Intent createThermalDeferredIntent() {
    // Built on type three, so getUserInputType returns 3, plus the thermal deferred flag.
    return createTypeThreeIntent().putExtra(
            BugReportIntents.EXTRA_FROM_ANDROID_AUTO_THERMAL_DEFERRED_BUG_REPORT_REQUEST, true);
  }

  public static Intent createTypeThreeIntent() {
    // Send a bug with input type: USER_INPUT_TYPE_THREE
    return createReportFormIntent()
        .putExtra(EXTRA_USER_INPUT_TYPE, USER_INPUT_TYPE_THREE);
  }

  public static Intent createTargetPackageIntent(String packageName) {
    // Send a bug with input type: USER_INPUT_TYPE_FOUR on behalf of the target package.
    Intent intent = createReportFormIntent();
    // Type four goes with the package name; getTargetPackage reads the name back.
    intent.putExtra(EXTRA_USER_INPUT_TYPE, BugReportIntents.USER_INPUT_TYPE_FOUR);
    putTargetPackage(intent, packageName);
    return intent;
  }

  public static Intent createInputTypeOneIntent() {
    return createReportFormIntent()
        .putExtra(EXTRA_USER_INPUT_TYPE, USER_INPUT_TYPE_ONE);
  }

  public static Intent createExistingBugIntent(String existingBugId) {
    // Type one plus the bug id, which getExistingBugId reads back.
    return createInputTypeOneIntent()
        .putExtra(EXTRA_EXISTING_BUG_ID, existingBugId);
  }

  public static Intent createRecordingCancelledIntent(String userInputId,
      boolean cancelledDueToScreenRecordingCapturingServiceError) {
    // This and createCaptureCancelledIntent share the user input id and the notification flag.
    // They differ only in which cancel key holds the caller's boolean.
    return createReportFormIntent()
        .putExtra(EXTRA_USER_INPUT_ID, userInputId)
        .putExtra(EXTRA_FROM_SCREEN_RECORDING_CAPTURING_SERVICE_NOTIFICATION_ACTION, true)
        .putExtra(EXTRA_SCREEN_RECORDING_CANCELLED,
            cancelledDueToScreenRecordingCapturingServiceError);
  }

  public static Intent createCaptureCancelledIntent(String userInputId,
      boolean cancelledDueToScreenCapturingServiceError) {
    return createReportFormIntent()
        .putExtra(EXTRA_USER_INPUT_ID, userInputId)
        .putExtra(EXTRA_FROM_SCREEN_RECORDING_CAPTURING_SERVICE_NOTIFICATION_ACTION, true)
        .putExtra(EXTRA_SCREEN_CAPTURING_CANCELLED, cancelledDueToScreenCapturingServiceError);
  }

  public static Intent createInputTypeTwoIntent() {
    return createReportFormIntent()
        .putExtra(EXTRA_USER_INPUT_TYPE, USER_INPUT_TYPE_TWO);
  }

  public static Intent createOtherAppDeeplinkIntent() {
    return createReportFormIntent()
        .putExtra(EXTRA_FROM_OTHER_APP_DEEPLINK, true);
  }

  public static String getTargetPackage(Intent intent) {
    // Returns null when no target package was put.
    return intent.getStringExtra(EXTRA_TARGET_PACKAGE);
  }

  public static String getExistingBugId(Intent intent) {
    return intent.getStringExtra(EXTRA_EXISTING_BUG_ID);
  }

}
