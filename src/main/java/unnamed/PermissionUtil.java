/*
 * Checks permissions held by the running app, including a version-gated check for reading DropBox
 * data.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Utilities for checking permission status. */
public final class PermissionUtil {

  private static final LoggerFactory logger =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/apis/PermissionUtil");

  /** Whether the caller app holds the permission: PERMISSION_GRANTED or PERMISSION_DENIED. */
  public static int checkSelfPermission(Context context, String permission) {
    return context.checkSelfPermission(permission);
  }

  /** Returns true if and only if the specified permissions are all granted to caller app. */
  public static boolean hasAllPermissions(Context context, String... permissions) {
    // Stops at the first permission not granted; an empty list returns true.
    for (int i = 0; i < permissions.length; i++) {
      if (checkSelfPermission(context, permissions[i])
          != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns true only when both the device SDK and the app's target SDK are above UPSIDE_DOWN_CAKE
   * and both permissions are granted. On older devices or targets it returns false without
   * checking permissions, and a failed package lookup is logged and also gives false.
   */
  public static boolean isDropBoxPermissionGranted(Context context) {
    try {
      int targetSdkVersion =
          context
              .getPackageManager()
              .getPackageInfo(context.getPackageName(), 0)
              .applicationInfo
              .targetSdkVersion;
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE
          && targetSdkVersion > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        return hasAllPermissions(
            context,
            "android.permission.READ_DROPBOX_DATA",
            "android.permission.PACKAGE_USAGE_STATS");
      }
    } catch (PackageManager.NameNotFoundException e) {
      ErrorLogUtil.logWithCause(
          logger.atSevere(),
          "isDropBoxPermissionGranted, app cannot identify targetSdkVersion",
          "com/google/android/apps/betterbug/apis/PermissionUtil",
          "isDropBoxPermissionGranted",
          'e',
          "PermissionUtil.java",
          e);
      return false;
    }

    return false;
  }
}
