/*
 * Reads and changes device debugging settings. It opens system settings screens through intents
 * and toggles clock seconds, pointer location and show taps through Settings.Secure and
 * Settings.System. It reaches Bluetooth snoop-log mode and Wi-Fi verbose logging through
 * reflection. The Bluetooth getter and setter first pass isBluetoothSnoopLogModeSettingSupported,
 * which checks a feature flag, the BugReportIntents3 version and build checks, and a permission,
 * in that order. The Wi-Fi support check instead calls the reflective getter and then writes back
 * the value it read, so it depends on both reflective methods. Failures are logged through LOGGER
 * and come back as an empty Optional, false, or a silent return.
 */
package unnamed;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;

/** Util to deal with the developer options settings. */
public final class DeveloperOptionsUtil {

  /**
   * Used by every method here; each log call passes its class path, method name and file name
   * explicitly, through withInjectedLogSite or ErrorLogUtil.logWithCause.
   */
  public static final LoggerFactory LOGGER =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/util/DeveloperOptionsUtil");

  /** Opens the "About phone" settings screen. */
  public static void openDeviceInfoSettings(Context context) {
    // Precondition: the context should be an Activity, because the intent carries no
    // FLAG_ACTIVITY_NEW_TASK; an ActivityNotFoundException is not caught if no screen handles the
    // action.
    Intent deviceInfoSettingsIntent = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
    context.startActivity(deviceInfoSettingsIntent);
  }

  /**
   * Returns empty when the support check fails or the reflective call throws, so callers cannot
   * tell which of the two happened; otherwise it holds the mode reported by the adapter.
   */
  public Optional<Integer> getBluetoothSnoopLogMode(Context context) {
    if (!isBluetoothSnoopLogModeSettingSupported(context)) {
      return Optional.empty();
    }

    BluetoothAdapter bluetoothAdapter =
        ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

    // Retrieve the Bluetooth snoop log mode with reflection which requires
    // android.permission.BLUETOOTH_PRIVILEGED to execute.
    try {
      // getDeclaredMethod searches only methods declared on the adapter's runtime class, not
      // inherited ones; setAccessible lets invoke succeed even if the method is not public.
      Method method = bluetoothAdapter.getClass().getDeclaredMethod("getBluetoothHciSnoopLoggingMode");
      method.setAccessible(true);
      // invoke returns the result boxed as Object; an exception thrown inside the target method,
      // such as a permission SecurityException, arrives wrapped in InvocationTargetException and
      // ends in the catch below.
      return Optional.of((Integer) method.invoke(bluetoothAdapter));
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      // All three reflection failures are logged at severe level and mapped to empty rather than
      // propagated.
      ErrorLogUtil.logWithCause(LOGGER.atSevere(), "Exception calling getBluetoothHciSnoopLoggingMode() with reflection", "com/google/android/apps/betterbug/util/DeveloperOptionsUtil", "getBluetoothSnoopLogMode", '\u00e7', "DeveloperOptionsUtil.java", e);
      return Optional.empty();
    }
  }

  /**
   * Unlike the Bluetooth getter, this runs no support check, so
   * isWifiVerboseLoggingSettingSupported can use it as a probe; empty means the lookup or call
   * failed, otherwise it carries the current verbose-logging state.
   */
  public Optional<Boolean> getWifiVerboseLogging(Context context) {
    WifiManager wifiManager = context.getSystemService(WifiManager.class);

    try {
      Method method = wifiManager.getClass().getDeclaredMethod("isVerboseLoggingEnabled");
      method.setAccessible(true);
      return Optional.of((Boolean) method.invoke(wifiManager));
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      // Reflection failures, including errors thrown inside isVerboseLoggingEnabled itself, are
      // logged at warning level and reported as empty.
      ErrorLogUtil.logWithCause(
          LOGGER.atWarning(),
          "Exception calling isVerboseLoggingEnabled() with reflection",
          "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
          "isWifiVerboseLoggingEnabled",
          '\u0132',
          "DeveloperOptionsUtil.java",
          e);
      return Optional.empty();
    } catch (SecurityException e) {
      // A SecurityException thrown directly, rather than from inside the invoked method, takes its
      // own path but ends the same way, as a warning and an empty result.
      ErrorLogUtil.logWithCause(
          LOGGER.atWarning(),
          "Exception calling isVerboseLoggingEnabled()",
          "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
          "isWifiVerboseLoggingEnabled",
          '\u0136',
          "DeveloperOptionsUtil.java",
          e);
      return Optional.empty();
    }
  }

  /**
   * Returns Optional.of(true) once invoke completes without throwing, and empty on any caught
   * failure; the Boolean only marks success and does not echo the requested value, so a successful
   * call with false still yields true.
   */
  public Optional<Boolean> setWifiVerboseLogging(Context context, boolean enableWifiVerboseLogging) {
    WifiManager wifiManager = context.getSystemService(WifiManager.class);

    try {
      // The parameter type must match exactly, because getDeclaredMethod applies no boxing;
      // Boolean.class would not find a method that takes a primitive boolean.
      Method method = wifiManager.getClass().getDeclaredMethod("setVerboseLoggingEnabled", boolean.class);
      method.setAccessible(true);
      // invoke unboxes enableWifiVerboseLogging into that primitive parameter; the method's own
      // return value is ignored.
      method.invoke(wifiManager, enableWifiVerboseLogging);
      return Optional.of(true);
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      ErrorLogUtil.logWithCause(
          LOGGER.atWarning(),
          "Exception calling setVerboseLoggingEnabled() with reflection",
          "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
          "setWifiVerboseLoggingEnabled",
          '\u0148',
          "DeveloperOptionsUtil.java",
          e);
      return Optional.empty();
    } catch (SecurityException e) {
      ErrorLogUtil.logWithCause(
          LOGGER.atWarning(),
          "Exception calling setVerboseLoggingEnabled()",
          "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
          "setWifiVerboseLoggingEnabled",
          '\u014c',
          "DeveloperOptionsUtil.java",
          e);
      return Optional.empty();
    }
  }

  /**
   * Has the same launch rules as openDeviceInfoSettings: the intent has no new-task flag, and a
   * missing handler is not caught.
   */
  public void openDeveloperOptions(Context context) {
    Intent appDevelopmentSettingsIntent =
        new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
    context.startActivity(appDevelopmentSettingsIntent);
  }

  /** Hide/Show clock seconds. */
  public void setClockSecondsVisible(Context context, boolean visible) {
    // Without WRITE_SECURE_SETTINGS the method only logs a warning and returns, so the setting
    // stays unchanged and the caller gets nothing to check.
    if (!PermissionUtil.hasAllPermissions(context, Manifest.permission.WRITE_SECURE_SETTINGS)) {
      LOGGER.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
              "setClockSecondsVisible",
              171,
              "DeveloperOptionsUtil.java")
          .log("Permission WRITE_SECURE_SETTINGS is not granted.");
      return;
    }

    try {
      // The setting is keyed by the literal name "clock_seconds" and stored as 1 for visible and 0
      // for hidden; the boolean returned by putInt is only logged.
      boolean result =
          Settings.Secure.putInt(
              context.getContentResolver(), "clock_seconds", visible ? 1 : 0);
      LOGGER
              .atInfo()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
              "setClockSecondsVisible",
              178,
              "DeveloperOptionsUtil.java")
          .log("Set clock seconds enabled: %s (%s).", visible, result);
    } catch (IllegalArgumentException | SecurityException e) {
      // An IllegalArgumentException or SecurityException from the write is logged and swallowed,
      // so callers cannot tell a failed write from a successful one.
      ErrorLogUtil.logWithCause(LOGGER.atWarning(), "Failed to update clock seconds state.", "com/google/android/apps/betterbug/util/DeveloperOptionsUtil", "setClockSecondsVisible", '\u00b4', "DeveloperOptionsUtil.java", e);
    }
  }

  /** Hide/Show pointer location. */
  public void setPointerLocationVisible(Context context, boolean visible) {
    // Applies the same WRITE_SECURE_SETTINGS gate as the clock setter before writing to
    // Settings.System.
    if (!PermissionUtil.hasAllPermissions(context, Manifest.permission.WRITE_SECURE_SETTINGS)) {
      LOGGER.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
              "setPointerLocationVisible",
              124,
              "DeveloperOptionsUtil.java")
          .log("Permission WRITE_SECURE_SETTINGS is not granted.");
      return;
    }

    try {
      // Stores 1 or 0 under POINTER_LOCATION; the boolean returned by putInt is not kept, so the
      // log line reports only the requested state.
      Settings.System.putInt(
          context.getContentResolver(),
          Settings.System.POINTER_LOCATION,
          visible ? 1 : 0);
      LOGGER
              .atInfo()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
              "setPointerLocationVisible",
              131,
              "DeveloperOptionsUtil.java")
          .log("Set pointer location visible: %s.", visible);
    } catch (IllegalArgumentException | SecurityException e) {
      ErrorLogUtil.logWithCause(LOGGER.atWarning(), "Failed to update pointer location state.", "com/google/android/apps/betterbug/util/DeveloperOptionsUtil", "setPointerLocationVisible", '\u0085', "DeveloperOptionsUtil.java", e);
    }
  }

  /** Hide/Show taps. */
  public void setShowTapsVisible(Context context, boolean visible) {
    if (!PermissionUtil.hasAllPermissions(context, Manifest.permission.WRITE_SECURE_SETTINGS)) {
      LOGGER.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
              "setShowTapsVisible",
              148,
              "DeveloperOptionsUtil.java")
          .log("Permission WRITE_SECURE_SETTINGS is not granted.");
      return;
    }

    try {
      // Mirrors the pointer-location setter for SHOW_TOUCHES but also logs putInt's result; for
      // example, writing 1 and getting true logs "Set show taps enabled: true (true)".
      boolean result =
          Settings.System.putInt(
              context.getContentResolver(), Settings.System.SHOW_TOUCHES, visible ? 1 : 0);
      LOGGER
              .atInfo()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
              "setShowTapsVisible",
              155,
              "DeveloperOptionsUtil.java")
          .log("Set show taps enabled: %s (%s).", visible, result);
    } catch (IllegalArgumentException | SecurityException e) {
      ErrorLogUtil.logWithCause(LOGGER.atWarning(), "Failed to update show taps state.", "com/google/android/apps/betterbug/util/DeveloperOptionsUtil", "setShowTapsVisible", '\u009d', "DeveloperOptionsUtil.java", e);
    }
  }

  /** Checks if clock seconds is shown on the status bar. */
  public boolean isClockSecondsVisible(Context context) {
    // Reads the same "clock_seconds" key with a default of 0, so an absent value counts as hidden;
    // any nonzero value counts as visible, so 2 gives true.
    int result = Settings.Secure.getInt(context.getContentResolver(), "clock_seconds", 0);
    LOGGER
            .atInfo()
        .withInjectedLogSite(
            "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
            "isClockSecondsVisible",
            187,
            "DeveloperOptionsUtil.java")
        .log("Check clock seconds visible: %s.", result != 0);
    return result != 0;
  }

  /** Checks if pointer location is shown. */
  public boolean isPointerLocationVisible(Context context) {
    // Applies the same rule to POINTER_LOCATION: a missing value reads as 0, and only 0 means
    // hidden.
    int result =
        Settings.System.getInt(
            context.getContentResolver(), Settings.System.POINTER_LOCATION, 0);
    LOGGER
            .atInfo()
        .withInjectedLogSite(
            "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
            "isPointerLocationVisible",
            141,
            "DeveloperOptionsUtil.java")
        .log("Check pointer location visible: %s.", result != 0);
    return result != 0;
  }

  /** Checks if taps are shown. */
  public boolean isShowTapsVisible(Context context) {
    // Applies the same rule to SHOW_TOUCHES; unlike the setters, none of the three readers checks
    // a permission.
    int result =
        Settings.System.getInt(
            context.getContentResolver(), Settings.System.SHOW_TOUCHES, 0);
    LOGGER
            .atInfo()
        .withInjectedLogSite(
            "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
            "isShowTapsVisible",
            164,
            "DeveloperOptionsUtil.java")
        .log("Check show taps visible: %s.", result != 0);
    return result != 0;
  }

  /**
   * When isBluetoothSnoopLogModeSettingSupported is false, this returns without acting, after that
   * check has logged its reason; the method gives the caller no result in any case.
   */
  public void setBluetoothSnoopLogMode(Context context, int mode) {
    if (!isBluetoothSnoopLogModeSettingSupported(context)) {
      Optional.empty();
      return;
    }

    BluetoothAdapter bluetoothAdapter =
        ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

    // Set the Bluetooth snoop log mode with reflection which requires
    // android.permission.BLUETOOTH_PRIVILEGED to execute.
    try {
      // Integer.TYPE is the primitive int class, so the lookup matches a setter declared with an
      // int parameter; Integer.class would not match it.
      Method method = bluetoothAdapter.getClass().getDeclaredMethod("setBluetoothHciSnoopLoggingMode", Integer.TYPE);
      method.setAccessible(true);
      // invoke unboxes mode into the int parameter; any exception raised inside the setter arrives
      // as an InvocationTargetException.
      Optional.of((Integer) method.invoke(bluetoothAdapter, mode));
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      // Failures are logged at severe level, as in the Bluetooth getter.
      ErrorLogUtil.logWithCause(LOGGER.atSevere(), "Exception calling setBluetoothHciSnoopLoggingMode() with reflection", "com/google/android/apps/betterbug/util/DeveloperOptionsUtil", "setBluetoothSnoopLogMode", '\u00ff', "DeveloperOptionsUtil.java", e);
      Optional.empty();
    }
  }

  /**
   * @return Returns {@code true} if the feature flag is enabled, the device is running on U or
   *     later version, it's a userdebug build, and the Wifi verbose logging API is available.
   */
  public boolean isWifiVerboseLoggingSettingSupported(Context context) {
    // The checks run in a fixed order and stop at the first failure, each logging its reason: the
    // feature flag, BugReportIntents3.isAtLeastU, BugReportIntents3.isDebugBuild, then a live read
    // and write through reflection.
    if (!FeatureFlags.INSTANCE.get().isWifiVerboseLoggingSettingEnabled()) {
      LOGGER.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
              "isWifiVerboseLoggingSettingSupported",
              264,
              "DeveloperOptionsUtil.java")
          .log("Flag enableWifiVerboseLoggingSetting not enabled!");
      return false;
    }

    if (!BugReportIntents3.isAtLeastU()) {
      LOGGER.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
              "isWifiVerboseLoggingSettingSupported",
              268,
              "DeveloperOptionsUtil.java")
          .log("Wifi verbose logging setting needs U or later!");
      return false;
    }

    if (!BugReportIntents3.isDebugBuild()) {
      LOGGER.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
              "isWifiVerboseLoggingSettingSupported",
              272,
              "DeveloperOptionsUtil.java")
          .log("Wifi verbose logging setting needs userdebug build!");
      return false;
    }
    // Reading the current value shows that the reflective getter works, and it supplies the value
    // to write back.
    Optional<Boolean> verboseLogsEnabled = getWifiVerboseLogging(context);
    if (verboseLogsEnabled.isEmpty()) {
      LOGGER.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
              "isWifiVerboseLoggingSettingSupported",
              276,
              "DeveloperOptionsUtil.java")
          .log("Wifi verbose logging setting Api is not available!");
      return false;
    }

    // Writing back the value just read shows that the reflective setter works without changing the
    // state; for example, a read of false is written back as false. A failure in either call makes
    // the setting unsupported.
    if (setWifiVerboseLogging(context, verboseLogsEnabled.get()).isEmpty()) {
      LOGGER.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
              "isWifiVerboseLoggingSettingSupported",
              276,
              "DeveloperOptionsUtil.java")
          .log("Wifi verbose logging setting Api is not available!");
      return false;
    }
    return true;
  }

  /**
   * @return Returns {@code true} if the feature flag is enabled, the device is running on U or
   *     later version, it's a userdebug build, and the app has the {@code
   *     android.permission.BLUETOOTH_PRIVILEGED} permission.
   */
  public boolean isBluetoothSnoopLogModeSettingSupported(Context context) {
    // Called at the start of both the Bluetooth getter and setter; the checks stop at the first
    // failure, so each rejected call logs exactly one warning that names the first unmet
    // condition.
    if (!FeatureFlags.INSTANCE.get().isBluetoothSnoopLogModeSettingEnabled()) {
      LOGGER.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
              "isBluetoothSnoopLogModeSettingSupported",
              194,
              "DeveloperOptionsUtil.java")
          .log("Flag enableBluetoothSnoopLogModeSetting not enabled!");
      return false;
    }
    if (!BugReportIntents3.isAtLeastU()) {
      LOGGER.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
              "isBluetoothSnoopLogModeSettingSupported",
              198,
              "DeveloperOptionsUtil.java")
          .log("Bluetooth snoop log mode setting needs U or later!");
      return false;
    }
    if (!BugReportIntents3.isDebugBuild()) {
      LOGGER.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
              "isBluetoothSnoopLogModeSettingSupported",
              202,
              "DeveloperOptionsUtil.java")
          .log("Bluetooth snoop log mode setting needs userdebug build!");
      return false;
    }
    // This is the last gate, so the reflective Bluetooth calls are never attempted without
    // BLUETOOTH_PRIVILEGED.
    if (!PermissionUtil.hasAllPermissions(context, Manifest.permission.BLUETOOTH_PRIVILEGED)) {
      LOGGER.atWarning()
          .withInjectedLogSite(
              "com/google/android/apps/betterbug/util/DeveloperOptionsUtil",
              "isBluetoothSnoopLogModeSettingSupported",
              206,
              "DeveloperOptionsUtil.java")
          .log("No BLUETOOTH_PRIVILEGED permission!");
      return false;
    }
    return true;
  }
}
