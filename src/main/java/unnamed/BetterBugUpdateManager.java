/*
 * Decides whether to suggest updating the app or the system. Availability is read from public
 * fields that this class never assigns, while the app's own version code is read once from the
 * package manager and cached. The system update tip is paced by a day count kept in the default
 * SharedPreferences. The enable and disable methods write flags there and then hand a ChangeEvent
 * to the event bus. Two debug system properties can simulate an available app update or a build
 * age.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemProperties;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.time.Instant;

/** Controls the state of app update recommendation. */
public final class BetterBugUpdateManager {
  public static final geb LOG =
      geb.k("com/google/android/apps/betterbug/util/BetterBugUpdateManager");
  public static boolean systemUpdateChecked = false;
  private static final String KEY_LAST_DAYS_SHOW_SYSTEM_UPDATE_TIPS =
      "KEY_LAST_DAYS_SHOW_SYSTEM_UPDATE_TIPS";
  private static final String KEY_SHOW_UPDATE_NOW_TIPS = "KEY_SHOW_UPDATE_NOW_TIPS";
  /**
   * Storing 1 under a tip key switches that tip off, and the enable methods store 0.
   */
  private static final int DISABLE_UPDATE_NOW_TIPS = 1;
  private static final String KEY_SHOW_SYSTEM_UPDATE_TIPS = "KEY_SHOW_SYSTEM_UPDATE_TIPS";
  private static final int DISABLE_SYSTEM_UPDATE_TIPS = 1;

  public final Context context;

  private final ChangeNotifier eventBus;

  /**
   * A sentinel meaning the version has not been read; a failed lookup leaves it in place, so the
   * next call retries.
   */
  public long clientVersionCode = 1000000000L; // Invalid version code

  public boolean playStoreUpdateAvailable;

  /**
   * System update status: 1 when a system update is available, 0 when none is.
   */
  public int systemUpdateStatus = 2;

  public BetterBugUpdateManager(@ApplicationContext Context context, ChangeNotifier eventBus) {
    this.context = context;
    this.eventBus = eventBus;
  }

  /**
   * Returns client's version code or invalid value.
   */
  public final long getClientVersionCode() {
    // Returns the cached value once read; e.g. a first call that reads versionCode 42 stores it,
    // and later calls return 42 without querying the package manager.
    if (this.clientVersionCode != 1000000000L) {
      return this.clientVersionCode;
    }
    try {
      this.clientVersionCode = this.context.getPackageManager().getPackageInfo(
          this.context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      ErrorLogUtil.logWithCause(LOG.d(), "Unable to get package version code.",
          "com/google/android/apps/betterbug/util/BetterBugUpdateManager", "getClientVersionCode",
          '\u016a', "BetterBugUpdateManager.java", e);
      this.clientVersionCode = 1000000000L;
    }
    ((gdz) ((gdz) LOG.d())
        .i("com/google/android/apps/betterbug/util/BetterBugUpdateManager", "getClientVersionCode",
            365, "BetterBugUpdateManager.java"))
        .s("Client version code:%d", this.clientVersionCode);
    return this.clientVersionCode;
  }

  /**
   * Returns number of days of system build released when user start showing system update tip.
   */
  public final long getLastShowDays() {
    // Defaults to 0 when nothing is stored, which shouldShowSystemUpdateTip treats as never shown.
    SharedPreferences prefs = PrefsUtil.getDefaultSharedPreferences(this.context);
    return prefs.getLong(KEY_LAST_DAYS_SHOW_SYSTEM_UPDATE_TIPS, 0);
  }

  /**
   * Disable system update tip.
   */
  public final void disableSystemUpdateTip() {
    ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
        "disableSystemUpdateTip", 329, "BetterBugUpdateManager.java")).q(
        "Disable system update tip.");
    // The pref is written before the event is handed on, and apply() updates the in-memory
    // preferences at once, so anything that reads the pref afterwards sees the new value.
    putPrefInt(KEY_SHOW_SYSTEM_UPDATE_TIPS, DISABLE_SYSTEM_UPDATE_TIPS);
    ChangeEvent event = new ChangeEvent();
    this.eventBus.e(event);
  }

  /**
   * Disable update-now tip.
   */
  public final void disableUpdateNowTip() {
    ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
        "disableUpdateNowTip", 317, "BetterBugUpdateManager.java")).q("Disable update now tip.");
    putPrefInt(KEY_SHOW_UPDATE_NOW_TIPS, DISABLE_UPDATE_NOW_TIPS);
    ChangeEvent event = new ChangeEvent();
    this.eventBus.e(event);
  }

  /**
   * Enable system update tip.
   */
  public final void enableSystemUpdateTip() {
    ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
        "enableSystemUpdateTip", 323, "BetterBugUpdateManager.java")).q(
        "Enable system update tip.");
    putPrefInt(KEY_SHOW_SYSTEM_UPDATE_TIPS, 0);
    ChangeEvent event = new ChangeEvent();
    this.eventBus.e(event);
  }

  /**
   * Enable update-now tip.
   */
  public final void enableUpdateNowTip() {
    ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
        "enableUpdateNowTip", 310, "BetterBugUpdateManager.java")).q("Enable update now tip.");
    putPrefInt(KEY_SHOW_UPDATE_NOW_TIPS, 0);
    ChangeEvent event = new ChangeEvent();
    this.eventBus.e(event);
  }

  /**
   * Open the Playstore page of the app.
   */
  public final void openPlayStore() {
    // The market: scheme is tried first; ActivityNotFoundException switches to a web details URL
    // with the package name appended. FLAG_ACTIVITY_NEW_TASK is required because startActivity
    // runs on the application context, not on an Activity.
    String packageName = this.context.getPackageName();
    try {
      this.context.startActivity(new Intent("android.intent.action.VIEW",
          Uri.parse(ErrorLogUtil.concat(packageName, "market://details?id=")))
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    } catch (ActivityNotFoundException e) {
      this.context.startActivity(
          new Intent("android.intent.action.VIEW",
          Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
              .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }

  /**
   * apply() updates memory at once, writes to disk in the background and reports no result.
   */
  private final void putPrefInt(String key, int value) {
    SharedPreferences prefs = PrefsUtil.getDefaultSharedPreferences(this.context);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(key, value);
    editor.apply();
  }

  private final void setLastShowDays(long days) {
    SharedPreferences prefs = PrefsUtil.getDefaultSharedPreferences(this.context);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putLong(KEY_LAST_DAYS_SHOW_SYSTEM_UPDATE_TIPS, days);
    editor.apply();
  }

  /**
   * Returns if system property for playstore update is set.
   */
  public final boolean isPlayUpdateDebugEnabled() {
    // False when the property is unset.
    return SystemProperties.getBoolean("debug.betterbug.playupdate", false);
  }

  /**
   * return if system update is available.
   */
  public final boolean isSystemUpdateAvailable() {
    ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
        "isSystemUpdateAvailable", 231, "BetterBugUpdateManager.java"))
        .r("System update available:%d", this.systemUpdateStatus);
    // Only status 1 counts; with the starting value 2, both this and isSystemUpdateNotAvailable
    // return false.
    return this.systemUpdateStatus == 1;
  }

  /**
   * return true only when DUT system has no new software update available.
   */
  public final boolean isSystemUpdateNotAvailable() {
    ((gdz) ((gdz) LOG.d())
        .i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
            "isSystemUpdateNotAvailable", 226, "BetterBugUpdateManager.java"))
        .r("System update available:%d", this.systemUpdateStatus);
    return this.systemUpdateStatus == 0;
  }

  /**
   * Returns true when an update is available; otherwise false.
   */
  public final boolean isUpdateAvailable() {
    // The debug property overrides playStoreUpdateAvailable and reports an update even when none
    // exists.
    if (isPlayUpdateDebugEnabled()) {
      ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
          "isUpdateAvailable", 385, "BetterBugUpdateManager.java"))
          .q("Simulate Playstore update available.");
      return true;
    }
    ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
        "isUpdateAvailable", 388, "BetterBugUpdateManager.java"))
        .t("Playstore update available:%b", this.playStoreUpdateAvailable);
    return this.playStoreUpdateAvailable;
  }

  /**
   * Returns true when an update is recommended while client version code is outdated; otherwise
   * false.
   */
  public final boolean isUpdateRecommended() {
    ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
        "isUpdateRecommended", 377, "BetterBugUpdateManager.java"))
        .s("Maximum version code for recommending app update:%d",
            AppVersionProvider.maxRecommendedUpdateVersionCode());
    // The boundary is inclusive: with a maximum of 500, version 500 gets true and 501 gets false.
    // After a failed lookup the sentinel 1000000000 is compared, which gives false unless the
    // maximum reaches it.
    return getClientVersionCode() <= AppVersionProvider.maxRecommendedUpdateVersionCode();
  }

  /**
   * Returns true when system update tip should be shown; otherwise false.
   */
  public final boolean shouldShowSystemUpdateTip() {
    // Only a positive value replaces the real build age; unset (-1), 0 or negative values fall
    // through to the computed age.
    long systemReleasedDays = SystemProperties
        .getLong("debug.betterbug.system_build_released_days", -1L);
    if (systemReleasedDays > 0) {
      ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
          "getSystemBuildReleasedDays", 164, "BetterBugUpdateManager.java"))
          .s("Simulate system build released day(s)=%d", systemReleasedDays);
    } else {
      long currentTime = Instant.now().toEpochMilli();
      ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
          "getSystemBuildReleasedDays", 169, "BetterBugUpdateManager.java"))
          .s("Current time=%d", currentTime);
      ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
              "getSystemBuildReleasedDays", 171, "BetterBugUpdateManager.java"))
              .s("System build time=%d", Build.TIME);
      // Whole days since Build.TIME, truncated, since both values are epoch milliseconds; a build
      // 10.9 days old gives 10.
      systemReleasedDays = (currentTime - Build.TIME) / 86400000L;
    }
    ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
        "shouldShowSystemUpdateTip", 189, "BetterBugUpdateManager.java"))
        .s("System build released in %d day(s) ago.", systemReleasedDays);
    long lastShowDays = getLastShowDays();
    ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
        "shouldShowSystemUpdateTip", 192, "BetterBugUpdateManager.java"))
        .s("Last show tip days: %d", lastShowDays);
    // The stored count can exceed the current age, e.g. 30 stored while the build is now 5 days
    // old; resetting it lets the first-show path below apply again.
    if (lastShowDays > systemReleasedDays) {
      ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
          "shouldShowSystemUpdateTip", 196, "BetterBugUpdateManager.java"))
          .q("The last show tip days is bigger than system build release days,"
              + " reset the last show tip days to 0");
      setLastShowDays(0);
      lastShowDays = 0;
    }
    ((gdz) ((gdz) LOG.d()).i("com/google/android/apps/betterbug/util/BetterBugUpdateManager",
        "shouldShowSystemUpdateTip", 202, "BetterBugUpdateManager.java"))
        .t("Force show system update tip: %b", FeatureFlags.isForceShowSystemUpdateTipEnabled());
    // The tip needs a build at least the threshold age, or the force flag. After that it shows at
    // most every 7 days. A first show, with 0 stored, stores the age, say 20. Ages 21 to 26 then
    // return false, and age 27 returns true and stores 27.
    if (systemReleasedDays >= AppVersionProvider.INSTANCE.get().getOldBuildAlertThresholdDays()
        || FeatureFlags.isForceShowSystemUpdateTipEnabled()) {
      if (lastShowDays == 0) {
        setLastShowDays(systemReleasedDays);
        return true;
      }
      if (systemReleasedDays >= 7 + lastShowDays) {
        setLastShowDays(systemReleasedDays);
        return true;
      }
    }
    return false;
  }
}
