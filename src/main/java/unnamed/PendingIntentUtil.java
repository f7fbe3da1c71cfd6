/*
 * Creates an activity PendingIntent and picks between two paths by the app's own target SDK and
 * the device's SDK level. The target SDK comes from the package manager. If that lookup fails, the
 * failure is logged and the value stays 0, which forces the fallback path.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PendingIntentUtil {
  private static final LoggerFactory logger = LoggerFactory.create("com/google/android/apps/betterbug/apis/AndroidApiUtil");
  
  public static PendingIntent getActivityPendingIntent(Context context, int requestCode, Intent intent) {
    // Stays 0 when the package lookup throws, so the newer-API branch below is skipped.
    int targetSdkVersion = 0;
    try {
      PackageManager packageManager = context.getPackageManager();
      String packageName = context.getPackageName();
      PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
      ApplicationInfo applicationInfo = packageInfo.applicationInfo;
      targetSdkVersion = applicationInfo.targetSdkVersion;
    } catch (PackageManager.NameNotFoundException e) {
      Throwable e2 = e;
      // The failure is logged rather than rethrown, so a missing package entry does not stop a
      // PendingIntent from being created.
      ErrorLogUtil.logWithCause(
              PendingIntentUtil.logger.newLogEntry(),
              "Failed to get app target Sdk version",
              "com/google/android/apps/betterbug/apis/AndroidApiUtil",
              "getAppTargetSdkVersion",
              '1',
              "AndroidApiUtil.java",
              e2);
    }

    // Both conditions must hold. For example, an app targeting 35 on an API 33 device takes the
    // fallback, and so does an app targeting 34 on any device.
    if (targetSdkVersion >= 35
        && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      // Create ActivityOptions to configure the PendingIntent
      ActivityOptions options = ActivityOptions.makeBasic().setPendingIntentCreatorBackgroundActivityStartMode(1);

      // Call PendingIntentFactory.prepareIntent to modify the Intent
      intent = PendingIntentFactory.prepareIntent(intent, 201326592);

      // Convert ActivityOptions to Bundle
      android.os.Bundle bundle = options.toBundle();

      // Create PendingIntent with the modified Intent and ActivityOptions
      return PendingIntent.getActivity(context, requestCode, intent, 201326592, bundle);
    } else {
      // Fallback to create a regular PendingIntent
      return PendingIntentFactory.getActivity(context, requestCode, intent, 201326592);
    }
  }
}
