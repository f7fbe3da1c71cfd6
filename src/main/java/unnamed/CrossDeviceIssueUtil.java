/*
 * Decides whether an incoming bug report intent belongs to a cross-device issue raised by an
 * allowlisted companion app, feedback preprocessor or wear device app, and sends requests back to
 * the companion app. Each source has a lookup that reads its allowlist from CrossDeviceIssueFlags,
 * takes a key from the intent through BugReportIntents2, and returns the first entry whose field
 * equals that key, or empty after a log line. The isFor methods gate those lookups on the matching
 * feature flag and then also require a non-empty uuid from the intent. Only the companion
 * allowlist is filtered per profile, by IssueFilter. The companion request and cancel intents go
 * to the target user when cross-profile is available, and only with INTERACT_ACROSS_USERS granted.
 * The class keeps no instance fields, so its methods can be called in any order.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;
import java.util.Optional;

/** Util to interact with the data for the cross device issues */
public final class CrossDeviceIssueUtil {

  /**
   * Shared by every method; each log call names its own method in the injected log site so entries
   * can be told apart.
   */
  public static final LoggerFactory logger =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/util/CrossDeviceIssueUtil");

  /**
   * Maps the intent's companion app package to its allowlist entry. The result is empty when the
   * filtered allowlist is empty (logged at debug), when the intent carries no package, or when no
   * entry matches (both logged as warnings).
   */
  final Optional<CompanionDevice> getCompanionAppInfo(
      Context context, Intent intent, ProfileFeatures profileFeatures) {
    // Already empty when the companion flag is off, because getValidCompanionAppInfos checks it,
    // so this method needs no flag check of its own.
    List<CompanionDevice> allowedCompanionAppInfos =
        getValidCompanionAppInfos(context, profileFeatures);
    if (allowedCompanionAppInfos.isEmpty()) {
      logger
                  .atDebug()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "getCompanionAppInfo",
                      314,
                      "CrossDeviceIssueUtil.java")
          .log("No valid companion app info for checking whether the intent is from companion app");
      return Optional.empty();
    }
    String companionAppPkg = BugReportIntents2.getCompanionAppCrossDeviceIssuePackageName(intent);
    if (TextUtils.isEmpty(companionAppPkg)) {
      logger
                  .atWarning()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "getCompanionAppInfo",
                      322,
                      "CrossDeviceIssueUtil.java")
          .log("No package name from companion app");
      return Optional.empty();
    }
    // Exact, case-sensitive match on the package name, in allowlist order. For example, intent
    // package "a.b" matches an entry whose companionApp is "a.b" but not one holding "A.B"; if two
    // entries hold "a.b", the first one is returned.
    CompanionDevice companionAppInfo =
        allowedCompanionAppInfos.stream()
            .filter(
                ii -> {
                  return ii.companionApp.equals(companionAppPkg);
                })
            .findFirst()
            .orElse(null);
    if (companionAppInfo == null) {
      logger
                  .atWarning()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "getCompanionAppInfo",
                      335,
                      "CrossDeviceIssueUtil.java")
          .log("Not allowlisted companion app: %s", companionAppPkg);
      return Optional.empty();
    }
    return Optional.of(companionAppInfo);
  }

  /**
   * Same lookup shape as getCompanionAppInfo, but the key is the connected device name from the
   * intent, compared with each entry's value. The allowlist is not filtered per profile and the
   * feature flag is not checked here.
   */
  public final Optional<SimpleStringMessage> getFeedbackPreprocessorInfo(Intent intent) {
    List<SimpleStringMessage> allowedFeedbackPreprocessorInfos = getFeedbackPreprocessorInfos();

    if (allowedFeedbackPreprocessorInfos.isEmpty()) {
      logger
                  .atDebug()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "getFeedbackPreprocessorInfo",
                      441,
                      "CrossDeviceIssueUtil.java")
          .log("No valid feedback preprocesssor info for checking");
      return Optional.empty();
    }

    // An empty allowlist is tested before the intent is read, so a missing device name is only
    // logged when something is configured.
    String feedbackDeviceName = BugReportIntents2.getFeedbackPreprocessorCrossDeviceIssueConnectedDeviceName(intent);
    if (TextUtils.isEmpty(feedbackDeviceName)) {
      logger
                  .atWarning()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "getFeedbackPreprocessorInfo",
                      448,
                      "CrossDeviceIssueUtil.java")
          .log("No feedback device info from feedback preprocessor");
      return Optional.empty();
    }

    // First entry whose value equals the device name exactly; later entries with the same value
    // are never returned.
    SimpleStringMessage allowedFeedbackPreprocessorInfo =
        allowedFeedbackPreprocessorInfos.stream()
            .filter(
                item -> {
                  return item.value.equals(feedbackDeviceName);
                })
            .findFirst()
            .orElse(null);

    if (allowedFeedbackPreprocessorInfo == null) {
      logger
                  .atWarning()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "getFeedbackPreprocessorInfo",
                      461,
                      "CrossDeviceIssueUtil.java")
          .log("Not allowlisted feedback preprocessor: %s", feedbackDeviceName);
      return Optional.empty();
    }
    return Optional.of(allowedFeedbackPreprocessorInfo);
  }

  /**
   * Private counterpart for wear device apps. The allowlist comes straight from the settings, and
   * the intent's connected device name is matched against entry names rather than values.
   */
  private Optional<NamedValue> getWearDeviceAppInfo(Intent intent) {
    // Read from the settings on every call, with no per-profile filtering.
    List<NamedValue> allowedWearDeviceAppInfos =
        CrossDeviceIssueFlags.INSTANCE.getSettings().getWearDeviceAppInfoList().items;

    if (allowedWearDeviceAppInfos.isEmpty()) {
      logger
                  .atDebug()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "getWearDeviceAppInfo",
                      508,
                      "CrossDeviceIssueUtil.java")
          .log("No valid wear device app info for checking");
      return Optional.empty();
    }

    String wearDeviceName = BugReportIntents2.getWearDeviceAppConnectedDeviceName(intent);
    if (TextUtils.isEmpty(wearDeviceName)) {
      logger
                  .atWarning()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "getWearDeviceAppInfo",
                      515,
                      "CrossDeviceIssueUtil.java")
          .log("No wear device info from wear device app");
      return Optional.empty();
    }

    // Matches on name with String.equals, so case and spacing must agree exactly; the first
    // matching entry wins.
    NamedValue allowedWearDeviceAppInfo =
        allowedWearDeviceAppInfos.stream()
            .filter(
                item -> {
                  return item.name.equals(wearDeviceName);
                })
            .findFirst()
            .orElse(null);

    if (allowedWearDeviceAppInfo == null) {
      logger
                  .atWarning()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "getWearDeviceAppInfo",
                      527,
                      "CrossDeviceIssueUtil.java")
          .log("Not allowlisted wear device app: %s", wearDeviceName);
      return Optional.empty();
    }
    return Optional.of(allowedWearDeviceAppInfo);
  }

  /**
   * Returns the bluetooth MAC address if the user or caller profile has {@link
   * android.Manifest.permission#LOCAL_MAC_ADDRESS} and {@link
   * android.Manifest.permission#BLUETOOTH_CONNECT} permissions, otherwise an empty string is
   * returned.
   *
   * @param context the {@code Context}
   * @return the bluetooth MAC address
   */
  public final String getBluetoothMacAddress(Context context) {
    // Both permissions are checked before the adapter is touched; only the first missing one is
    // logged, and either returns "".
    if (!PermissionUtil.hasAllPermissions(context, "android.permission.LOCAL_MAC_ADDRESS")) {
      logger
                  .atWarning()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "getBluetoothMacAddress",
                      543,
                      "CrossDeviceIssueUtil.java")
          .log("No LOCAL_MAC_ADDRESS permission");
      return "";
    }
    if (!PermissionUtil.hasAllPermissions(context, "android.permission.BLUETOOTH_CONNECT")) {
      logger
                  .atWarning()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "getBluetoothMacAddress",
                      548,
                      "CrossDeviceIssueUtil.java")
          .log("No Bluetooth connect permission");
      return "";
    }
    // getDefaultAdapter returns null on devices without Bluetooth support, which is reported the
    // same way as a missing permission.
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (bluetoothAdapter == null) {
      logger
                  .atWarning()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "getBluetoothMacAddress",
                      554,
                      "CrossDeviceIssueUtil.java")
          .log("Failed to get BluetoothAdapter");
      return "";
    }
    String mac = bluetoothAdapter.getAddress();
    return Preconditions2.nullToEmpty(mac);
  }

  /**
   * Returns the matched entry's companionApp, which equals the intent's package on success. It
   * returns "" when the flag is off or no entry matches, so callers test it with TextUtils.isEmpty
   * rather than for null.
   */
  public final String getCompanionAppPackage(
      Context context, Intent intent, ProfileFeatures profileFeatures) {
    String companionAppPkg = "";
    // getValidCompanionAppInfos checks the same flag; testing it here skips the whole lookup and
    // its logging when the feature is off.
    if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()) {
      Optional<CompanionDevice> maybeCompanionAppInfo =
          getCompanionAppInfo(context, intent, profileFeatures);
      if (!maybeCompanionAppInfo.isEmpty()) {
        CompanionDevice companionAppInfo = maybeCompanionAppInfo.get();
        companionAppPkg = companionAppInfo.companionApp;
      }
    }
    return companionAppPkg;
  }

  /**
   * The connected device name of the allowlisted companion app that sent the intent, or "" when
   * companion cross-device reporting is off or the app is not allowlisted.
   */
  public final String getCompanionAppDeviceName(
      Context context, Intent intent, ProfileFeatures profileFeatures) {
    String deviceName = "";
    if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()) {
      Optional<CompanionDevice> maybeCompanionAppInfo =
          getCompanionAppInfo(context, intent, profileFeatures);
      if (!maybeCompanionAppInfo.isEmpty()) {
        // The device name comes from the allowlist entry, not from the intent, so it is always the
        // configured name for that package.
        deviceName = maybeCompanionAppInfo.get().connectedDeviceName;
      }
    }
    return deviceName;
  }

  /**
   * Builds the companion allowlist that every companion lookup uses. It logs each configured
   * package, returns AnswerList.EMPTY when the flag is off or nothing is configured, and otherwise
   * keeps only the entries IssueFilter accepts for this context and profile.
   */
  public final List<CompanionDevice> getValidCompanionAppInfos(
      Context context, ProfileFeatures profileFeatures) {
    logger
                .atDebug()
                .withInjectedLogSite(
                    "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                    "getValidCompanionAppInfos",
                    51,
                    "CrossDeviceIssueUtil.java")
        .log(
            "getValidCompanionAppInfos, enableCrossDeviceFeedbackReportingWithCompanionApp = %b",
            CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp());

    List<CompanionDevice> allowedCompanionAppInfos =
        CrossDeviceIssueFlags.getCompanionAppInfoList().items;
    // Logs the whole configured list before the flag check, so the packages appear in logs even
    // while the feature is off.
    for (CompanionDevice ii : allowedCompanionAppInfos) {
      String pkg = ii.companionApp;
      logger
                  .atDebug()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "getValidCompanionAppInfos",
                      58,
                      "CrossDeviceIssueUtil.java")
          .log("getValidCompanionAppInfos, companionAppInfo package name: %s", pkg);
    }
    // Either condition alone ends the method early; IssueFilter runs only when the flag is on and
    // at least one entry is configured.
    if (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()
        || allowedCompanionAppInfos.isEmpty()) {
      logger
                  .atDebug()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "getValidCompanionAppInfos",
                      62,
                      "CrossDeviceIssueUtil.java")
          .log("getValidCompanionAppInfos, no companion app in allowlist");
      return AnswerList.EMPTY;
    }
    // The stream keeps configured order, so the first-match rule in getCompanionAppInfo follows
    // the order of the allowlist.
    return (List<CompanionDevice>) allowedCompanionAppInfos.stream()
        .filter(new IssueFilter(context, profileFeatures, 3))
        .collect(CollectorUtil.TO_LIST);
  }

  /**
   * Unfiltered list taken straight from the settings. Unlike the companion allowlist it is neither
   * gated by a flag nor filtered per profile, which is why
   * isForFeedbackPreprocessorCrossDeviceIssue checks its own flag.
   */
  public final List<SimpleStringMessage> getFeedbackPreprocessorInfos() {
    return CrossDeviceIssueFlags.INSTANCE
        .getSettings()
        .getFeedbackPreprocessorInfoList()
        .items;
  }

  /**
   * Asks the companion app for its bug report for cross-device issue feedback, as the target user
   * when cross-profile is available.
   */
  public final void callCompanionAppForCrossDeviceIssueFeedback(
      Activity activity,
      ProfileFeatures profileFeatures,
      String companionAppPackageName,
      String deeplinkUuid,
      int requestCode) {
    logger
                .atDebug()
                .withInjectedLogSite(
                    "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                    "callCompanionAppForCrossDeviceIssueFeedback",
                    155,
                    "CrossDeviceIssueUtil.java")
        .log(
            "callCompanionAppForCrossDeviceIssueFeedback, companionAppPackageName: %s, uuid: %s",
            companionAppPackageName,
            deeplinkUuid);

    // The caller supplies the package and uuid; nothing here checks them against the allowlist or
    // for emptiness.
    Intent intent =
        new Intent("com.google.android.apps.betterbug.intent.COMPANION_APP_BUGREPORT_REQUESTED");
    // An explicit package makes the intent resolve only to activities in that companion app.
    intent.setPackage(companionAppPackageName);
    // The uuid travels under the same extra key as in the cancel broadcast, so the companion app
    // can tie both to one issue.
    intent.putExtra("EXTRA_COMPANION_APP_CROSS_DEVICE_ISSUE_UUID", deeplinkUuid);

    // With cross-profile available the activity is started as the target user, and only when
    // INTERACT_ACROSS_USERS is granted. Without that permission nothing is started, so no result
    // arrives for requestCode.
    if (profileFeatures.isCrossProfileAvailable()) {
      if (ContextPermissions.checkSelfPermission(
              activity, "android.permission.INTERACT_ACROSS_USERS")
          == PackageManager.PERMISSION_GRANTED) {
        activity.startActivityForResultAsUser(
            intent, requestCode, BugReportIntents3.getTargetUserHandle(activity));
      }
    } else {
      // In the same-user case the result comes back to this activity under requestCode.
      activity.startActivityForResult(intent, requestCode);
    }
  }

  /**
   * Notifies the companion app to cancel getting the connected device's bug report, if the
   * deeplink intent carries a uuid and a companion app package and is for the initiating device.
   */
  public final void notifyCompanionAppToCancelIfNeeded(
      Context context, ProfileFeatures profileFeatures, Intent deeplinkIntent) {
    // The whole method does nothing when the companion flag is off.
    if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()) {
      logger
                  .atDebug()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "notifyCompanionAppToCancelGettingConnectedDeviceBugReportIfNeeded",
                      178,
                      "CrossDeviceIssueUtil.java")
          .log(
              "Companion app: %s, for initiating device: %b, uuid: %s,",
              BugReportIntents2.getCompanionAppCrossDeviceIssuePackageName(deeplinkIntent),
              BugReportIntents2.isCompanionAppCrossDeviceIssueForInitiatingDevice(deeplinkIntent),
              BugReportIntents2.getCompanionAppCrossDeviceIssueUuid(deeplinkIntent));

      // All three must hold before anything is sent: a non-empty uuid, the intent marked for the
      // initiating device, and a non-empty package. For example, a deeplink with a uuid and a
      // package but not marked for the initiating device sends nothing.
      if (TextUtils.isEmpty(BugReportIntents2.getCompanionAppCrossDeviceIssueUuid(deeplinkIntent))
          || !BugReportIntents2.isCompanionAppCrossDeviceIssueForInitiatingDevice(deeplinkIntent)
          || TextUtils.isEmpty(BugReportIntents2.getCompanionAppCrossDeviceIssuePackageName(deeplinkIntent))) {
        logger
                    .atDebug()
                    .withInjectedLogSite(
                        "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                        "notifyCompanionAppToCancelGettingConnectedDeviceBugReportIfNeeded",
                        188,
                        "CrossDeviceIssueUtil.java")
            .log("Not notify companion app");
        return;
      }

      logger
                  .atDebug()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "notifyCompanionAppToCancelGettingConnectedDeviceBugReportIfNeeded",
                      191,
                      "CrossDeviceIssueUtil.java")
          .log("Prepare to notify companion app to cancel getting the connected device's bug report");

      Intent intent =
          new Intent(
              "com.google.android.apps.betterbug.intent.COMPANION_APP_CANCEL_GETTING_CONNECTED_DEVICE_BUG_REPORT");
      // Addressed to the package named in the deeplink intent itself; this method does not look it
      // up in the allowlist.
      intent.setPackage(BugReportIntents2.getCompanionAppCrossDeviceIssuePackageName(deeplinkIntent));
      // FLAG_RECEIVER_FOREGROUND lets the receiver run at foreground priority, so the cancel is
      // not held back like an ordinary background broadcast.
      intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
      intent.putExtra(
          "EXTRA_COMPANION_APP_CROSS_DEVICE_ISSUE_UUID",
          BugReportIntents2.getCompanionAppCrossDeviceIssueUuid(deeplinkIntent));

      // Mirrors the start path: the same user gets a plain broadcast, while the cross-profile case
      // needs INTERACT_ACROSS_USERS and sends nothing without it.
      if (!profileFeatures.isCrossProfileAvailable()) {
        context.sendBroadcast(intent);
      } else {
        if (ContextPermissions.checkSelfPermission(
                context, "android.permission.INTERACT_ACROSS_USERS")
            == PackageManager.PERMISSION_GRANTED) {
          context.sendBroadcastAsUser(intent, BugReportIntents3.getTargetUserHandle(context));
        }
      }
    }
  }

  /**
   * Checks whether the intent comes from an allowlisted companion app and carries a cross-device
   * issue uuid.
   *
   * @param context the {@code Context}
   * @param intent the {@link Intent} used to enter {@code BugReport}
   * @return whether it is a companion app cross-device issue
   */
  public final boolean isForCompanionAppCrossDeviceIssue(
      Context context, Intent intent, ProfileFeatures profileFeatures) {
    // The flag is tested first, so no allowlist lookup or logging runs while the feature is off.
    if (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()) {
      logger
                  .atDebug()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "isForCompanionAppCrossDeviceIssue",
                      284,
                      "CrossDeviceIssueUtil.java")
          .log(
              "isForCompanionAppCrossDeviceIssue, enableCrossDeviceFeedbackReportingWithCompanionApp is false");
      return false;
    }

    // Empty when the package is missing or not allowlisted for this profile.
    Optional<CompanionDevice> matchedCompanionInfo =
        getCompanionAppInfo(context, intent, profileFeatures);
    if (matchedCompanionInfo.isEmpty()) {
      logger
                  .atDebug()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "isForCompanionAppCrossDeviceIssue",
                      293,
                      "CrossDeviceIssueUtil.java")
          .log("isForCompanionAppCrossDeviceIssue, no matched compaion app info");
      return false;
    }

    // Both values are read here; only the uuid affects the result, and the initiating-device flag
    // is read just for the log.
    String uuid = BugReportIntents2.getCompanionAppCrossDeviceIssueUuid(intent);
    boolean isForInitiatingDevice = BugReportIntents2.isCompanionAppCrossDeviceIssueForInitiatingDevice(intent);
    logger
                .atDebug()
                .withInjectedLogSite(
                    "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                    "isForCompanionAppCrossDeviceIssue",
                    301,
                    "CrossDeviceIssueUtil.java")
        .log(
            "Uuid of cross-device issue deeplink intent from companion app: %s, it is for initiating device: %b",
            uuid,
            isForInitiatingDevice);
    // True only when the flag is on, the package is allowlisted, and the uuid is non-empty.
    return !TextUtils.isEmpty(uuid);
  }

  /**
   * Checks whether the intent comes from an allowlisted feedback preprocessor and carries both a
   * uuid and a feedback device name.
   */
  public final boolean isForFeedbackPreprocessorCrossDeviceIssue(Intent intent) {
    // Checked here because getFeedbackPreprocessorInfo does not check this flag itself.
    if (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithFeedbackPreprocessor()) {
      return false;
    }
    Optional<SimpleStringMessage> feedbackPreprocessorInfo =
        getFeedbackPreprocessorInfo(intent);
    if (feedbackPreprocessorInfo.isEmpty()) {
      return false;
    } else {
      // The device name is read again from the same intent; the lookup above already returned
      // empty when it was empty.
      String feedbackDeviceName = BugReportIntents2.getFeedbackPreprocessorCrossDeviceIssueConnectedDeviceName(intent);
      String uuid = BugReportIntents2.getFeedbackPreprocessorCrossDeviceIssueUuid(intent);
      // Either value missing gives false, and nothing is logged in that case.
      if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(feedbackDeviceName)) {
        return false;
      }
      logger
                  .atDebug()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "isForFeedbackPreprocessorCrossDeviceIssue",
                      429,
                      "CrossDeviceIssueUtil.java")
          .log(
              "Cross-device issue deeplink intent from feedback preprocessor : %s,"
                  + " it is for connected device: %s",
              uuid,
              feedbackDeviceName);
      return !TextUtils.isEmpty(uuid);
    }
  }

  /**
   * Checks whether the intent comes from an allowlisted wear device app and carries both a uuid
   * and a wear device name.
   */
  public final boolean isForWearDeviceAppCrossDeviceIssue(Intent intent) {
    // Checked here because getWearDeviceAppInfo does not check this flag itself.
    if (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithWearDeviceApp()) {
      return false;
    }
    // Requires the intent's connected device name to match the name of an allowlisted wear device
    // app.
    Optional<NamedValue> wearDeviceAppInfo = getWearDeviceAppInfo(intent);
    if (wearDeviceAppInfo.isEmpty()) {
      return false;
    } else {
      String wearDeviceName = BugReportIntents2.getWearDeviceAppConnectedDeviceName(intent);
      String uuid = BugReportIntents2.getWearDeviceAppUuid(intent);
      // Both values must be non-empty; unlike the feedback preprocessor path, this miss is logged
      // with both values.
      if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(wearDeviceName)) {
        logger
                    .atDebug()
                    .withInjectedLogSite(
                        "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                        "isForWearDeviceAppCrossDeviceIssue",
                        490,
                        "CrossDeviceIssueUtil.java")
            .log(
                "isForWearDeviceAppCrossDeviceIssue, no uuid or wear device name: uuid = %s,"
                    + " wear device name =%s",
                uuid,
                wearDeviceName);
        return false;
      }
      logger
                  .atDebug()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CrossDeviceIssueUtil",
                      "isForWearDeviceAppCrossDeviceIssue",
                      497,
                      "CrossDeviceIssueUtil.java")
          .log(
              "Cross-device issue deeplink intent from wear device app : %s, it is for connected"
                  + " device: %s",
              uuid,
              wearDeviceName);
      return !TextUtils.isEmpty(uuid);
    }
  }
}
