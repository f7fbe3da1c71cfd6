/*
 * Writes one info log line with four flags about the feature checks: an app-internal flag, whether
 * the release is at least S, whether the build is a debug build, and whether READ_DEVICE_CONFIG is
 * granted.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

/**
 * Utility class to check features.
 */
public final class ProfcollectUtil {
	private static final FluentLogger logger =
			FluentLogger.getLogger("com/google/android/apps/betterbug/util/ProfcollectUtil");
	public final Context context;


	public ProfcollectUtil(@ApplicationContext Context context) {
		this.context = context;
	}

	public final void logProfcollectStatus() {

		PredicateGroup defaultHelper = ProfileFeatures.crossProfileRequired;
		LogBuilder logBuilder =
				(LogBuilder)
						((LogBuilder)
								logger.atInfo())
								.withSource(
										"com/google/android/apps/betterbug/util/ProfcollectUtil",
										"isProfcollectEnabled",
										49,
										"ProfcollectUtil.java");
		// isAppInternal is fixed to false, so the log always reports it as false.
		Boolean isAppInternal = false;
		Boolean isAtLeastS = ErrorLogUtil.isAtLeastS();
		Boolean isUserdebugBuild = BugReportIntents3.isDebugBuild();
		String[] permissions = new String[1];
		String permission = "android.permission.READ_DEVICE_CONFIG";
		// hasAllPermissions takes an array, here holding the single READ_DEVICE_CONFIG permission.
		permissions[0] = permission;
		Boolean hasPermissions = PermissionUtil.hasAllPermissions(context, permissions);
		// The method only logs; it returns nothing and changes no state.
		logBuilder.logQuad(
				"isAppInternal:%b, isAtLeastS:%b, isUserdebugBuild:%b, checkSelfPermissions:%b",
				isAppInternal,
				isAtLeastS,
				isUserdebugBuild,
				hasPermissions);
	}

}
