/*
 * Asks the user to update this app when the installed versionCode is below the minimum that
 * AppVersionProvider reports, and offers the app's store details page. isApplicable makes the
 * comparison. show() puts up a BlockingStartupDialogFragment that takes its text and buttons from
 * this task.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Checks that at least the minimum app version is installed. If the installed version is less
 * than the minimum version, it will prompt the user to update.
 */
public final class MinimumVersionTask implements BlockingStartupTask {
  private static final geb LOGGER =
      geb.k("com/google/android/apps/betterbug/startup/MinimumVersionTask");
  private final AppContext activity;

  public MinimumVersionTask(AppContext activity) {
    this.activity = activity;
  }

  @Override
  public int getTitleRes() {
    // No title resource; 0 is returned in its place.
    return 0;
  }

  @Override
  public int getNegativeButtonRes() {
    return R.string.update_bugreport_negative_button;
  }

  @Override
  public int getPositiveButtonRes(Context context) {
    return R.string.update_bugreport_positive_button;
  }

  @Override
  public String getMessage(Context context) {
    // The app name string fills the placeholder in the update notification text.
    return context.getString(R.string.update_bugreport_notification, context.getString(R.string.a11y_app_name));
  }

  @Override
  public Intent getPositiveButtonIntent(Activity activity) {
    return new Intent(Intent.ACTION_VIEW)
        .setData(Uri.parse("market://details?id=" + activity.getPackageName()))
        .setPackage("com.android.vending");
  }

  @Override
  public void onDismissed() {}

  @Override
  public void show() {
    if (activity.isFinishing()) {
      return;
    }
    // Each call that passes the finishing check creates a new dialog.
    BlockingStartupDialogFragment dialog = new BlockingStartupDialogFragment();
    dialog.startupTask = this;
    dialog.p(activity.bS(), null);
  }

  @Override
  public boolean isApplicable() {
    try {
      long minVersionCode = AppVersionProvider.INSTANCE.get().getMinimumVersion();
      int curVersionCode =
          activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
      // The comparison is strict: a minimum of 120 with 118 installed gives true, while an equal
      // 120 gives false. The int versionCode widens to long for the comparison.
      return (minVersionCode > curVersionCode);
    } catch (PackageManager.NameNotFoundException e) {
      ErrorLogUtil.logException(LOGGER.e(), "Unable to find our own package.", "com/google/android/apps/betterbug/startup/MinimumVersionTask", "isApplicable", '%', "MinimumVersionTask.java", e);
      // If the package lookup fails, the check counts as passed and no prompt appears.
      return false;
    }
  }

  @Override
  public boolean isLaunchFromWorkProfile() {
    return false;
  }
}
