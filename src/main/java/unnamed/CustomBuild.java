/*
 * Reads the device serial number through the application Context, guarding Build.getSerial with a
 * phone-state permission check whose required permission depends on the SDK level. getSerial calls
 * hasPhoneStatePermission first and reports every unavailable case as an empty string, so callers
 * never see Build.UNKNOWN.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

/** Util to get custom Build details like phone serial number. */
public final class CustomBuild {
  /**
   * Used only for permission checks; injected as the application context.
   */
  private final Context context;

  private static final LoggerFactory logger =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/util/CustomBuild");

  public CustomBuild(@ApplicationContext Context context) {
    this.context = context;
  }

  /** Returns the phone serial number, or an empty string if it is not available. */
  public final String getSerial() {
    if (hasPhoneStatePermission()) {
      logger
                  .atDebug()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CustomBuild",
                      "getSerial",
                      34,
                      "CustomBuild.java")
          .log("Phone state permission is granted.");
      // Build.getSerial throws SecurityException when the caller lacks the required phone-state
      // access, which is why the permission check must come first.
      String serial = Build.getSerial();
      // Build.UNKNOWN is turned into "" so that callers handle an unknown serial the same way as a
      // missing permission.
      if (TextUtils.equals(serial, Build.UNKNOWN)) {
        logger
                    .atDebug()
                    .withInjectedLogSite(
                        "com/google/android/apps/betterbug/util/CustomBuild",
                        "getSerial",
                        40,
                        "CustomBuild.java")
            .log("Got unknown serial number!");
        return "";
      }
      return serial;
    } else {
      logger
                  .atDebug()
                  .withInjectedLogSite(
                      "com/google/android/apps/betterbug/util/CustomBuild",
                      "getSerial",
                      45,
                      "CustomBuild.java")
          .log("Phone state permission is not granted.");
    }
    return "";
  }

  /**
   * Returns whether the {@link android.Manifest.permission#READ_PRIVILEGED_PHONE_STATE} permission
   * (SDK 29 and above) or the {@link android.Manifest.permission#READ_PHONE_STATE} permission
   * (below SDK 29) is granted.
   */
  public final boolean hasPhoneStatePermission() {
    // From SDK 29 on, READ_PHONE_STATE no longer grants the serial, so the privileged permission
    // is checked instead.
    if (Build.VERSION.SDK_INT >= 29) {
      return PermissionUtil.hasAllPermissions(context, "android.permission.READ_PRIVILEGED_PHONE_STATE");
    }
    return PermissionUtil.hasAllPermissions(context, "android.permission.READ_PHONE_STATE");
  }
}
