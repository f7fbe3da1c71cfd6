/*
 * Reads bug report settings stored as intent extras and forwards them from one intent to the next.
 * Each getter reads one extra under its key with a fixed fallback, and copyBugReportExtras uses
 * those getters to decide which extras count as present: false booleans, null or empty strings,
 * non-positive longs, null arrays and the default severity are left out of the target.
 * copyAllExtras also carries over the data URI and clip data, and isDeviceProvisioned is a
 * separate check against global device settings.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Range;

import java.util.ArrayList;

/** Reads and copies the bug report extras carried by intents. */
public final class BugReportIntents2 {

  // Intent extras
  private static final String EXTRA_ISSUE_TITLE =
      "EXTRA_ISSUE_TITLE";
  private static final String EXTRA_TARGET_PACKAGE =
      "EXTRA_TARGET_PACKAGE";
  private static final String EXTRA_COMPONENT_ID =
      "EXTRA_COMPONENT_ID";
  private static final String EXTRA_ANDROID_ISSUE_CATEGORY =
      "EXTRA_ANDROID_ISSUE_CATEGORY";
  private static final String EXTRA_REQUIRE_BUGREPORT =
      "EXTRA_REQUIRE_BUGREPORT";
  private static final String EXTRA_REQUIRE_NETWORK_TEST =
      "EXTRA_REQUIRE_NETWORK_TEST";
  private static final String EXTRA_ACCOUNT_WAIVER =
      "EXTRA_ACCOUNT_WAIVER";
  private static final String EXTRA_HAPPENED_TIME =
      "EXTRA_HAPPENED_TIME";
  private static final String EXTRA_REPRO_STEPS =
      "EXTRA_REPRO_STEPS";
  static final String EXTRA_ACTUALLY_HAPPENED =
      "EXTRA_ACTUALLY_HAPPENED";
  private static final String EXTRA_ADDITIONAL_COMMENT =
      "EXTRA_ADDITIONAL_COMMENT";
  private static final String EXTRA_BUG_ASSIGNEE =
      "EXTRA_BUG_ASSIGNEE";
  private static final String EXTRA_BUG_SEVERITY =
      "EXTRA_BUG_SEVERITY";
  private static final String EXTRA_CC =
      "EXTRA_CC";
  private static final String EXTRA_MARKDOWN_MODE =
      "EXTRA_MARKDOWN_MODE";
  static final String EXTRA_DELETE_ATTACHMENTS =
      "EXTRA_DELETE_ATTACHMENTS";
  private static final String EXTRA_DEEPLINK =
      "EXTRA_DEEPLINK";
  private static final String EXTRA_DEEPLINK_SILENT =
      "EXTRA_DEEPLINK_SILENT";
  private static final String EXTRA_HOTLIST_ID_LIST =
      "EXTRA_HOTLIST_ID_LIST";
  private static final String EXTRA_CROSS_DEVICE_ISSUE_UUID =
      "EXTRA_CROSS_DEVICE_ISSUE_UUID";
  private static final String EXTRA_COMPANION_APP_CROSS_DEVICE_ISSUE_UUID =
      "EXTRA_COMPANION_APP_CROSS_DEVICE_ISSUE_UUID";
  private static final String EXTRA_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_ID =
      "EXTRA_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_ID";
  private static final String EXTRA_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_UUID =
      "EXTRA_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_UUID";
  private static final String EXTRA_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_CONNECTED_DEVICE_NAME =
      "EXTRA_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_CONNECTED_DEVICE_NAME";
  private static final String EXTRA_COMPANION_APP_CROSS_DEVICE_ISSUE_CONNECTED_DEVICE_NAME =
      "EXTRA_COMPANION_APP_CROSS_DEVICE_ISSUE_CONNECTED_DEVICE_NAME";
  private static final String EXTRA_HAS_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_EMAIL_ACCOUNT_DEVICE_ID_TYPE =
      "EXTRA_HAS_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_EMAIL_ACCOUNT_DEVICE_ID_TYPE";
  private static final String EXTRA_IS_COMPANION_APP_CROSS_DEVICE_ISSUE_FOR_INITIATING_DEVICE =
      "EXTRA_IS_COMPANION_APP_CROSS_DEVICE_ISSUE_FOR_INITIATING_DEVICE";
  private static final String EXTRA_COMPANION_APP_CROSS_DEVICE_ISSUE_PACKAGE_NAME =
      "EXTRA_COMPANION_APP_CROSS_DEVICE_ISSUE_PACKAGE_NAME";
  private static final String EXTRA_WEAR_DEVICE_APP_UUID =
      "EXTRA_WEAR_DEVICE_APP_UUID";
  private static final String EXTRA_WEAR_DEVICE_APP_CONNECTED_DEVICE_NAME =
      "EXTRA_WEAR_DEVICE_APP_CONNECTED_DEVICE_NAME";
  private static final String EXTRA_WEAR_DEVICE_APP_PACKAGE_NAME =
      "EXTRA_WEAR_DEVICE_APP_PACKAGE_NAME";
  private static final String EXTRA_ALLOW_PARTIALLY_EDITING_FOR_CONNECTED_DEVICE =
      "EXTRA_ALLOW_PARTIALLY_EDITING_FOR_CONNECTED_DEVICE";
  private static final String EXTRA_CONNECTED_DEVICES =
      "EXTRA_CONNECTED_DEVICES";
  private static final String EXTRA_SKIP_DEEPLINK_INTERMEDIATE_SCREEN =
      "EXTRA_SKIP_DEEPLINK_INTERMEDIATE_SCREEN";
  private static final String EXTRA_LOG_COLLECTOR_ATTACH_FILES =
      "EXTRA_LOG_COLLECTOR_ATTACH_FILES";
  private static final String EXTRA_LOG_COLLECTOR_STOP_WAITING_FOR_FILES =
      "EXTRA_LOG_COLLECTOR_STOP_WAITING_FOR_FILES";
  private static final String EXTRA_LOG_COLLECTOR_UUID =
      "EXTRA_LOG_COLLECTOR_UUID";
  private static final String EXTRA_LOG_COLLECTOR_PACKAGE_NAME =
      "EXTRA_LOG_COLLECTOR_PACKAGE_NAME";
  private static final String EXTRA_LOG_COLLECTOR_LOG_TYPE =
      "EXTRA_LOG_COLLECTOR_LOG_TYPE";
  /**
   * Fallback severity for a missing or out-of-range extra; copyBugReportExtras treats this value
   * as unset and does not forward it.
   */
  public static final int DEFAULT_SEVERITY = 0;

  /**
   * Inclusive range of accepted severities, bounded by two values from CodeUtil.severityNumber;
   * getBugSeverity replaces any severity outside it with DEFAULT_SEVERITY.
   */
  private static final Range<Integer> VALID_SEVERITY_RANGE =
      new Range<>(CodeUtil.severityNumber(2), CodeUtil.severityNumber(8));

  /**
   * Copies each recognised extra only when it carries a meaningful value, so the target never
   * gains a false flag, an empty string or a sentinel number. Keys that are copied overwrite what
   * the target already holds, and keys that are skipped leave the target's value in place. The key
   * read by getSharedIssueId is not among the copied extras.
   */
  public static void copyBugReportExtras(Intent from, Intent to) {
    // Pass down all bug report extras to the next intent.
    if (from.getBooleanExtra(EXTRA_DEEPLINK, false)) {
      to.putExtra(EXTRA_DEEPLINK, true);
    }
    if (isDeeplinkSilent(from)) {
      to.putExtra(EXTRA_DEEPLINK_SILENT, true);
    }
    // TextUtils.isEmpty rejects both null and the empty string, so a title set to an empty string
    // is not forwarded.
    if (!TextUtils.isEmpty(getIssueTitle(from))) {
      to.putExtra(EXTRA_ISSUE_TITLE, getIssueTitle(from));
    }
    if (!TextUtils.isEmpty(getTargetPackage(from))) {
      to.putExtra(EXTRA_TARGET_PACKAGE, getTargetPackage(from));
    }
    // getComponentId returns -1 when the extra is absent, so the above-zero test skips that
    // sentinel and also any explicit zero or negative id. Example: an extra of 42 is copied, an
    // extra of 0 is dropped.
    if (getComponentId(from) > 0) {
      to.putExtra(EXTRA_COMPONENT_ID, getComponentId(from));
    }
    if (!TextUtils.isEmpty(getAndroidIssueCategory(from))) {
      to.putExtra(EXTRA_ANDROID_ISSUE_CATEGORY, getAndroidIssueCategory(from));
    }
    if (isBugreportRequired(from)) {
      to.putExtra(EXTRA_REQUIRE_BUGREPORT, true);
    }
    if (from.getBooleanExtra(EXTRA_REQUIRE_NETWORK_TEST, false)) {
      to.putExtra(EXTRA_REQUIRE_NETWORK_TEST, true);
    }
    if (from.getBooleanExtra(EXTRA_ACCOUNT_WAIVER, false)) {
      to.putExtra(EXTRA_ACCOUNT_WAIVER, true);
    }
    // Same rule as the component id: a missing extra reads as -1 and is not copied; only positive
    // times are forwarded.
    if (getHappenedTime(from) > 0) {
      to.putExtra(EXTRA_HAPPENED_TIME, getHappenedTime(from));
    }
    // Only null is rejected here, so an empty repro step list is still copied.
    if (getReproSteps(from) != null) {
      to.putExtra(EXTRA_REPRO_STEPS, getReproSteps(from));
    }
    if (!TextUtils.isEmpty(getActuallyHappened(from))) {
      to.putExtra(EXTRA_ACTUALLY_HAPPENED, getActuallyHappened(from));
    }
    if (!TextUtils.isEmpty(getAdditionalComment(from))) {
      to.putExtra(EXTRA_ADDITIONAL_COMMENT, getAdditionalComment(from));
    }
    if (!TextUtils.isEmpty(getBugAssignee(from))) {
      to.putExtra(EXTRA_BUG_ASSIGNEE, getBugAssignee(from));
    }
    if (!TextUtils.isEmpty(getCc(from))) {
      to.putExtra(EXTRA_CC, getCc(from));
    }
    if (isMarkdownMode(from)) {
      to.putExtra(EXTRA_MARKDOWN_MODE, true);
    }
    if (shouldDeleteAttachments(from)) {
      to.putExtra(EXTRA_DELETE_ATTACHMENTS, true);
    }
    // A null array means absent; an empty array is still forwarded.
    if (getHotlistIdList(from) != null) {
      to.putExtra(EXTRA_HOTLIST_ID_LIST, getHotlistIdList(from));
    }
    // The cross-device, log collector and wear strings below follow the same null-or-empty rule as
    // the title.
    if (!TextUtils.isEmpty(getCrossDeviceIssueUuid(from))) {
      to.putExtra(EXTRA_CROSS_DEVICE_ISSUE_UUID, getCrossDeviceIssueUuid(from));
    }
    if (!TextUtils.isEmpty(getFeedbackPreprocessorCrossDeviceIssueId(from))) {
      to.putExtra(
          EXTRA_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_ID,
          getFeedbackPreprocessorCrossDeviceIssueId(from));
    }
    // getBugSeverity has already turned out-of-range values into DEFAULT_SEVERITY, so an invalid
    // severity on the source is dropped rather than copied.
    if (getBugSeverity(from) != DEFAULT_SEVERITY) {
      to.putExtra(EXTRA_BUG_SEVERITY, getBugSeverity(from));
    }
    // Null-only check as with the hotlist ids; an empty device array is forwarded.
    if (getConnectedDevices(from) != null) {
      to.putExtra(EXTRA_CONNECTED_DEVICES, getConnectedDevices(from));
    }
    if (!TextUtils.isEmpty(getCompanionAppCrossDeviceIssueUuid(from))) {
      to.putExtra(
          EXTRA_COMPANION_APP_CROSS_DEVICE_ISSUE_UUID,
          getCompanionAppCrossDeviceIssueUuid(from));
    }
    if (!TextUtils.isEmpty(getFeedbackPreprocessorCrossDeviceIssueUuid(from))) {
      to.putExtra(
          EXTRA_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_UUID,
          getFeedbackPreprocessorCrossDeviceIssueUuid(from));
    }
    if (!TextUtils.isEmpty(getCompanionAppCrossDeviceIssueConnectedDeviceName(from))) {
      to.putExtra(
          EXTRA_COMPANION_APP_CROSS_DEVICE_ISSUE_CONNECTED_DEVICE_NAME,
          getCompanionAppCrossDeviceIssueConnectedDeviceName(from));
    }
    if (!TextUtils.isEmpty(getFeedbackPreprocessorCrossDeviceIssueConnectedDeviceName(from))) {
      to.putExtra(
          EXTRA_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_CONNECTED_DEVICE_NAME,
          getFeedbackPreprocessorCrossDeviceIssueConnectedDeviceName(from));
    }
    // The cross-device, editing, deeplink and log collector flags below follow the same true-only
    // rule as the other booleans.
    if (hasFeedbackPreprocessorCrossDeviceIssueEmailAccountDeviceIdType(from)) {
      to.putExtra(
          EXTRA_HAS_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_EMAIL_ACCOUNT_DEVICE_ID_TYPE,
          true);
    }
    if (isCompanionAppCrossDeviceIssueForInitiatingDevice(from)) {
      to.putExtra(EXTRA_IS_COMPANION_APP_CROSS_DEVICE_ISSUE_FOR_INITIATING_DEVICE, true);
    }
    if (!TextUtils.isEmpty(getCompanionAppCrossDeviceIssuePackageName(from))) {
      to.putExtra(
          EXTRA_COMPANION_APP_CROSS_DEVICE_ISSUE_PACKAGE_NAME,
          getCompanionAppCrossDeviceIssuePackageName(from));
    }
    if (allowsPartialEditingForConnectedDevice(from)) {
      to.putExtra(EXTRA_ALLOW_PARTIALLY_EDITING_FOR_CONNECTED_DEVICE, true);
    }
    if (shouldSkipDeeplinkIntermediateScreen(from)) {
      to.putExtra(EXTRA_SKIP_DEEPLINK_INTERMEDIATE_SCREEN, true);
    }
    if (shouldLogCollectorAttachFiles(from)) {
      to.putExtra(EXTRA_LOG_COLLECTOR_ATTACH_FILES, true);
    }
    if (shouldLogCollectorStopWaitingForFiles(from)) {
      to.putExtra(EXTRA_LOG_COLLECTOR_STOP_WAITING_FOR_FILES, true);
    }
    if (!TextUtils.isEmpty(getLogCollectorUuid(from))) {
      to.putExtra(EXTRA_LOG_COLLECTOR_UUID, getLogCollectorUuid(from));
    }
    if (!TextUtils.isEmpty(getLogCollectorPackageName(from))) {
      to.putExtra(EXTRA_LOG_COLLECTOR_PACKAGE_NAME, getLogCollectorPackageName(from));
    }
    if (!TextUtils.isEmpty(getLogCollectorLogType(from))) {
      to.putExtra(EXTRA_LOG_COLLECTOR_LOG_TYPE, getLogCollectorLogType(from));
    }
    if (!TextUtils.isEmpty(getWearDeviceAppUuid(from))) {
      to.putExtra(EXTRA_WEAR_DEVICE_APP_UUID, getWearDeviceAppUuid(from));
    }
    if (!TextUtils.isEmpty(getWearDeviceAppPackageName(from))) {
      to.putExtra(EXTRA_WEAR_DEVICE_APP_PACKAGE_NAME, getWearDeviceAppPackageName(from));
    }
    if (!TextUtils.isEmpty(getWearDeviceAppConnectedDeviceName(from))) {
      to.putExtra(
          EXTRA_WEAR_DEVICE_APP_CONNECTED_DEVICE_NAME, getWearDeviceAppConnectedDeviceName(from));
    }
  }

  /**
   * Sets the data URI and the clip data each only when the source has one, so an existing value on
   * the target is kept, not cleared, when the source lacks it; the hasData test skips sources with
   * neither.
   */
  public static void copyIntentDataAndClip(Intent from, Intent to) {
    // Pass down URI and clip data if present
    if (hasData(from)) {
      if (from.getData() != null) {
        to.setData(from.getData());
      }
      if (from.getClipData() != null) {
        to.setClipData(from.getClipData());
      }
    }
  }

  /**
   * Runs the extras copy first and then the data and clip copy, which write to different parts of
   * the target intent.
   */
  public static void copyAllExtras(Intent from, Intent to) {
    copyBugReportExtras(from, to);
    copyIntentDataAndClip(from, to);
  }

  /**
   * True when either a data URI or clip data is attached.
   */
  public static boolean hasData(Intent i) {
    return i.getData() != null || i.getClipData() != null;
  }

  /**
   * Returns -1 when the extra is missing, a sentinel that callers compare against zero.
   */
  public static long getComponentId(Intent i) {
    return i.getLongExtra(EXTRA_COMPONENT_ID, -1L);
  }

  /**
   * Returns -1 when missing; copyBugReportExtras only forwards positive values.
   */
  public static long getHappenedTime(Intent i) {
    return i.getLongExtra(EXTRA_HAPPENED_TIME, -1L);
  }

  /**
   * Reads the severity with DEFAULT_SEVERITY as fallback, then replaces any value outside
   * VALID_SEVERITY_RANGE with the default. Range.contains includes both bounds, so the bounds
   * themselves are kept, while a value one above the upper bound yields DEFAULT_SEVERITY. A
   * missing extra also yields the default, whether or not 0 lies inside the range.
   */
  public static int getBugSeverity(Intent i) {
    int severity = i.getIntExtra(EXTRA_BUG_SEVERITY, DEFAULT_SEVERITY);
    if (!VALID_SEVERITY_RANGE.contains(severity)) {
      severity = DEFAULT_SEVERITY;
    }
    return severity;
  }

  /**
   * The string getters in this class return null when their extra is missing.
   */
  public static String getCc(Intent i) {
    return i.getStringExtra(EXTRA_CC);
  }

  public static String getActuallyHappened(Intent i) {
    return i.getStringExtra(EXTRA_ACTUALLY_HAPPENED);
  }

  public static String getAdditionalComment(Intent i) {
    return i.getStringExtra(EXTRA_ADDITIONAL_COMMENT);
  }

  public static String getAndroidIssueCategory(Intent i) {
    return i.getStringExtra(EXTRA_ANDROID_ISSUE_CATEGORY);
  }

  public static String getBugAssignee(Intent i) {
    return i.getStringExtra(EXTRA_BUG_ASSIGNEE);
  }

  public static String getIssueTitle(Intent i) {
    return i.getStringExtra(EXTRA_ISSUE_TITLE);
  }

  public static String getTargetPackage(Intent i) {
    return i.getStringExtra(EXTRA_TARGET_PACKAGE);
  }

  public static String getCrossDeviceIssueUuid(Intent i) {
    return i.getStringExtra(EXTRA_CROSS_DEVICE_ISSUE_UUID);
  }

  public static String getCompanionAppCrossDeviceIssueUuid(Intent i) {
    return i.getStringExtra(EXTRA_COMPANION_APP_CROSS_DEVICE_ISSUE_UUID);
  }

  public static String getFeedbackPreprocessorCrossDeviceIssueUuid(Intent i) {
    return i.getStringExtra(EXTRA_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_UUID);
  }

  public static String getFeedbackPreprocessorCrossDeviceIssueId(Intent i) {
    return i.getStringExtra(EXTRA_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_ID);
  }

  public static String getFeedbackPreprocessorCrossDeviceIssueConnectedDeviceName(Intent i) {
    return i.getStringExtra(EXTRA_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_CONNECTED_DEVICE_NAME);
  }

  public static String getCompanionAppCrossDeviceIssueConnectedDeviceName(Intent i) {
    return i.getStringExtra(EXTRA_COMPANION_APP_CROSS_DEVICE_ISSUE_CONNECTED_DEVICE_NAME);
  }

  /** The id of the tracker issue that a cross-device deeplink report is shared with, or null. */
  public static String getSharedIssueId(Intent i) {
    // Reads a key written as a literal rather than one of the named constants, and
    // copyBugReportExtras does not forward this key.
    return i.getStringExtra("EXTRA_CROSS_DEVICE_SHARED_ISSUE_ID");
  }

  /**
   * Boolean getters here fall back to false when the extra is absent.
   */
  public static boolean hasFeedbackPreprocessorCrossDeviceIssueEmailAccountDeviceIdType(Intent i) {
    return i.getBooleanExtra(
        EXTRA_HAS_FEEDBACK_PREPROCESSOR_CROSS_DEVICE_ISSUE_EMAIL_ACCOUNT_DEVICE_ID_TYPE, false);
  }

  public static boolean isCompanionAppCrossDeviceIssueForInitiatingDevice(Intent i) {
    return i.getBooleanExtra(EXTRA_IS_COMPANION_APP_CROSS_DEVICE_ISSUE_FOR_INITIATING_DEVICE, false);
  }

  public static String getCompanionAppCrossDeviceIssuePackageName(Intent i) {
    return i.getStringExtra(EXTRA_COMPANION_APP_CROSS_DEVICE_ISSUE_PACKAGE_NAME);
  }

  public static String getWearDeviceAppUuid(Intent i) {
    return i.getStringExtra(EXTRA_WEAR_DEVICE_APP_UUID);
  }

  public static String getWearDeviceAppConnectedDeviceName(Intent i) {
    return i.getStringExtra(EXTRA_WEAR_DEVICE_APP_CONNECTED_DEVICE_NAME);
  }

  public static String getWearDeviceAppPackageName(Intent i) {
    return i.getStringExtra(EXTRA_WEAR_DEVICE_APP_PACKAGE_NAME);
  }

  /**
   * Returns null when the extra is absent, so callers must null-check before reading ids.
   */
  public static long[] getHotlistIdList(Intent i) {
    return i.getLongArrayExtra(EXTRA_HOTLIST_ID_LIST);
  }

  /**
   * Returns the string list extra as a raw ArrayList, or null when it is absent.
   */
  public static ArrayList getReproSteps(Intent i) {
    return i.getStringArrayListExtra(EXTRA_REPRO_STEPS);
  }

  public static String[] getConnectedDevices(Intent i) {
    return i.getStringArrayExtra(EXTRA_CONNECTED_DEVICES);
  }

  /**
   * Reads the same key that copyBugReportExtras checks directly with getBooleanExtra.
   */
  public static boolean isDeeplink(Intent i) {
    return i.getBooleanExtra(EXTRA_DEEPLINK, false);
  }

  /**
   * Same key and false default as the account waiver check inside copyBugReportExtras.
   */
  public static boolean hasAccountWaiver(Intent i) {
    return i.getBooleanExtra(EXTRA_ACCOUNT_WAIVER, false);
  }

  public static boolean isDeeplinkSilent(Intent i) {
    return i.getBooleanExtra(EXTRA_DEEPLINK_SILENT, false);
  }

  public static boolean isBugreportRequired(Intent i) {
    return i.getBooleanExtra(EXTRA_REQUIRE_BUGREPORT, false);
  }

  public static boolean isMarkdownMode(Intent i) {
    return i.getBooleanExtra(EXTRA_MARKDOWN_MODE, false);
  }

  public static boolean shouldDeleteAttachments(Intent i) {
    return i.getBooleanExtra(EXTRA_DELETE_ATTACHMENTS, false);
  }

  public static boolean allowsPartialEditingForConnectedDevice(Intent i) {
    return i.getBooleanExtra(EXTRA_ALLOW_PARTIALLY_EDITING_FOR_CONNECTED_DEVICE, false);
  }

  public static boolean shouldSkipDeeplinkIntermediateScreen(Intent i) {
    return i.getBooleanExtra(EXTRA_SKIP_DEEPLINK_INTERMEDIATE_SCREEN, false);
  }

  public static boolean shouldLogCollectorAttachFiles(Intent i) {
    return i.getBooleanExtra(EXTRA_LOG_COLLECTOR_ATTACH_FILES, false);
  }

  public static boolean shouldLogCollectorStopWaitingForFiles(Intent i) {
    return i.getBooleanExtra(EXTRA_LOG_COLLECTOR_STOP_WAITING_FOR_FILES, false);
  }

  public static String getLogCollectorUuid(Intent i) {
    return i.getStringExtra(EXTRA_LOG_COLLECTOR_UUID);
  }

  public static String getLogCollectorPackageName(Intent i) {
    return i.getStringExtra(EXTRA_LOG_COLLECTOR_PACKAGE_NAME);
  }

  public static String getLogCollectorLogType(Intent i) {
    return i.getStringExtra(EXTRA_LOG_COLLECTOR_LOG_TYPE);
  }

  /**
   * Reads the global DEVICE_PROVISIONED setting with 0 as the fallback when it is unset, so only a
   * stored value of exactly 1 counts as provisioned.
   */
  public static boolean isDeviceProvisioned(Context context) {
    return Settings.Global.getInt(
            context.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 0)
        == 1;
  }

}
