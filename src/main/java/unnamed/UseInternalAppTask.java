/*
 * Steers the user to the internal variant of this app. resolveActionType checks whether that
 * package is installed and enabled, looking in the first other user profile when one exists, and
 * caches any nonzero result in actionType. getPositiveButtonRes and getPositiveButtonIntent both
 * use that result, so the button text and its target come from one lookup. isApplicable reads a
 * flag, and show() displays a BlockingStartupDialogFragment bound to this task.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Prompts the user to use the internal variant of this app: opens it, its app details page, or
 * its Play Store page.
 */
public final class UseInternalAppTask implements BlockingStartupTask {
  private static final geb LOGGER =
      geb.k("com/google/android/apps/betterbug/startup/UseInternalAppTask");

  /**
   * Null until resolveActionType runs. It is then set from whether other user profiles exist, or
   * forced to false after a SecurityException.
   */
  private Boolean hasWorkProfile;

  /**
   * 0 for unset, 1 for opening the internal app, 2 for opening its app details page, 3 for the
   * internal app not found with a work profile present.
   */
  private int actionType = 0;

  private final AppContext activity;

  @Override
  public int getTitleRes() {
    return /* title= */ 0;
  }

  @Override
  public int getNegativeButtonRes() {
    return R.string.use_internal_app_negative_button;
  }

  @Override
  public int getPositiveButtonRes(Context context) {
    int actionType = resolveActionType(context);
    // Type 1 gives the open-app text, 2 the install text and 3 the work-profile text; the
    // unresolved 0 gives 0. The log prints "0" in that case, since 0 is not a string resource.
    int stringResourceId =
        actionType == 1
            ? R.string.use_internal_app_positive_button
            : actionType == 2
            ? R.string.install_internal_app_positive_button
            : actionType == 3
            ? R.string.use_internal_app_work_profile_positive_button
            : 0;
    LOGGER
        .d()
        .t(
            "Button string resource=%s",
            stringResourceId == 0 ? "0" : context.getString(stringResourceId));
    return stringResourceId;
  }

  @Override
  public String getMessage(Context context) {
    return context.getString(R.string.use_internal_app_message, context.getString(R.string.a11y_app_name));
  }

  @Override
  public Intent getPositiveButtonIntent(Activity activity) {
    // Resolves with the application context; the cached actionType is shared with
    // getPositiveButtonRes.
    int actionType = resolveActionType(activity.getApplicationContext());

    if (actionType == 1) {
      Intent intent =
          new Intent()
              .setClassName(
                  "com.google.android.apps.internal.betterbug",
                  "com.google.android.apps.betterbug.bugslist.BugsListActivity");
      // FLAG_ACTIVITY_NEW_TASK starts the other package's activity in its own task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      return intent;
    } else if (actionType == 2) {
      // Type 2 means the internal app is installed but disabled; this intent opens its app details
      // settings page.
      Uri packageUri = Uri.fromParts("package", "com.google.android.apps.internal.betterbug", null);
      Intent intent =
          new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(packageUri);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      return intent;
    }
    // Types 0 and 3 both fall through to the internal app's store details page, limited to the
    // com.android.vending package.
    return new Intent(Intent.ACTION_VIEW)
        .setData(Uri.parse("market://details?id=com.google.android.apps.internal.betterbug"))
        .setPackage("com.android.vending");
  }

  @Override
  public void onDismissed() {}

  @Override
  public void show() {
    if (activity.isFinishing()) {
      return;
    }
    BlockingStartupDialogFragment dialog = new BlockingStartupDialogFragment();
    dialog.startupTask = this;
    dialog.p(activity.bS(), null);
  }

  @Override
  public boolean isApplicable() {
    LOGGER.d().t("Use internal app flag=%b", AppVersionProvider.INSTANCE.get().getUseInternalApp());
    // Touches the flag configuration before reading the flag.
    AppVersionProvider flagConfig = AppVersionProvider.INSTANCE;
    return AppVersionProvider.INSTANCE.get().getUseInternalApp();
  }

  @Override
  public boolean isLaunchFromWorkProfile() {
    // Unboxes hasWorkProfile, so resolveActionType must have run first; before that the field is
    // null.
    return hasWorkProfile;
  }

  public UseInternalAppTask(AppContext activity) {
    this.activity = activity;
  }

  private int resolveActionType(Context context) {
    // Types 1, 2 and 3 are cached for the object's lifetime; 0 is not, so an unresolved lookup is
    // retried on every call.
    if (actionType != 0) {
      return actionType;
    }
    // Uses the activity's application context, while the package lookup below uses the passed
    // context.
    hasWorkProfile = BugReportIntents3.hasOtherUserProfiles(activity.getApplicationContext());
    LOGGER.d().t("Has work profile:%b", hasWorkProfile);
    try {
      ApplicationInfo appInfo;
      // When other profiles exist, the package is looked up as the first user profile, so an app
      // installed only there is still found. Otherwise the current user is checked.
      if (BugReportIntents3.hasOtherUserProfiles(context)) {
        appInfo =
            context
                .getPackageManager()
                .getApplicationInfoAsUser(
                    "com.google.android.apps.internal.betterbug",
                    0,
                    BugReportIntents3.getFirstUserProfile(context));
      } else {
        appInfo =
            context
                .getPackageManager()
                .getApplicationInfo("com.google.android.apps.internal.betterbug", /* flags= */ 0);
      }
      // Installed and enabled gives 1, which opens the app; installed but disabled gives 2, which
      // opens its app details page.
      if (appInfo.enabled) {
        actionType = 1;
      } else {
        actionType = 2;
      }
    } catch (PackageManager.NameNotFoundException e) {
      // Fall to the default case, which will launch from the play store
      LOGGER.e().q("Unable to find internal package.");
      // Not installed: with a work profile the result is 3, otherwise it stays 0. Both lead to the
      // store page.
      if (Boolean.TRUE.equals(hasWorkProfile)) {
        actionType = 3;
      }
    } catch (SecurityException e) {
      LOGGER.e().t("Unable to get work profile info. %s", e.getMessage());
      // Count as no work profile.
      actionType = 0;
      hasWorkProfile = false;
    }
    LOGGER.d().r("Action type=%d", actionType);
    return actionType;
  }
}
