/*
 * Prompts the user to move to the latest Android beta build. It applies only when a feature flag
 * requires that build and AppVersionProvider reports that the device is not on it. The positive
 * button opens the system update settings screen, and show() displays a
 * BlockingStartupDialogFragment bound to this task.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Prompts the user to join the Android beta through the system update settings. */
public final class ValidAndroidBetaTask implements BlockingStartupTask {
  private static final geb LOGGER =
      geb.k("com/google/android/apps/betterbug/startup/ValidAndroidBetaTask");
  private final AppContext activity;

  public ValidAndroidBetaTask(AppContext activity) {
    this.activity = activity;
  }

  @Override
  public int getTitleRes() {
    // No title resource; 0 is returned in its place.
    return 0;
  }

  @Override
  public int getNegativeButtonRes() {
    return R.string.join_beta_negative_button;
  }

  @Override
  public int getPositiveButtonRes(Context context) {
    return R.string.join_beta_positive_button;
  }

  @Override
  public String getMessage(Context context) {
    return context.getString(R.string.join_beta_message);
  }

  @Override
  public Intent getPositiveButtonIntent(Activity activity) {
    return new Intent("android.settings.SYSTEM_UPDATE_SETTINGS");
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
    // With the flag off the result is false and the build is never checked. With the flag on, a
    // latest beta build gives false and any other build gives true.
    if (FeatureFlags.INSTANCE
        .get()
        .isRequiringLatestAndroidBetaBuildEnabled()) {
      // Touches the flag configuration before reading the flag.
      AppVersionProvider flagConfig = AppVersionProvider.INSTANCE;
      LOGGER.d().t("Build.ID=%s", Build.ID);
      if (!AppVersionProvider.INSTANCE.get().getIsLatestAndroidBetaBuild()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean isLaunchFromWorkProfile() {
    return false;
  }
}
