/*
 * Prompts the user to uninstall this app when either of two AppVersionProvider flags is set. It
 * chooses between a general message and a work-profile message. The positive button sends the user
 * to the system uninstaller for this package, and show() displays the prompt through a
 * BlockingStartupDialogFragment bound to this task.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Prompts the user to uninstall this app. */
public final class UninstallPackageTask implements BlockingStartupTask {
  private final AppContext activity;

  @Override
  public int getTitleRes() {
    // No title resource; 0 is returned in its place.
    return 0;
  }

  @Override
  public int getNegativeButtonRes() {
    return R.string.uninstall_external_app_negative_button;
  }

  @Override
  public int getPositiveButtonRes(Context context) {
    return R.string.uninstall_external_app_positive_button;
  }

  @Override
  public String getMessage(Context context) {
    int uninstallBody;
    // The work-profile text is chosen only when uninstallExternalApp is false and
    // uninstallExternalAppInWorkProfile is true; both true or both false give the general body.
    if (AppVersionProvider.uninstallExternalApp()
        || !AppVersionProvider.uninstallExternalAppInWorkProfile()) {
      uninstallBody = R.string.uninstall_external_app_body;
    } else {
      uninstallBody = R.string.uninstall_external_app_work_profile;
    }
    return context.getString(uninstallBody);
  }

  @Override
  public Intent getPositiveButtonIntent(Activity activity) {
    // The package: URI with this app's own package name makes the uninstall request target this
    // app.
    return new Intent()
        .setAction(Intent.ACTION_UNINSTALL_PACKAGE)
        .addCategory(Intent.CATEGORY_DEFAULT)
        .setData(Uri.parse("package:" + activity.getPackageName()));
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
    // Touches the flag configuration before reading the flags.
    AppVersionProvider flagConfig = AppVersionProvider.INSTANCE;
    // Either flag is enough, which covers both cases that getMessage distinguishes.
    return AppVersionProvider.uninstallExternalApp()
        || AppVersionProvider.uninstallExternalAppInWorkProfile();
  }

  @Override
  public boolean isLaunchFromWorkProfile() {
    return false;
  }

  public UninstallPackageTask(AppContext activity) {
    this.activity = activity;
  }
}
