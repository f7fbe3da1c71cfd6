/*
 * Reports whether the device's current thermal status is critical or worse, and returns false on
 * releases older than Q, where PowerManager has no getCurrentThermalStatus.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

public final class PowerUtils {
	private static final FluentLogger logger =
			FluentLogger.getLogger("com/google/android/apps/betterbug/util/PowerUtils");

	private final Context context;

	public PowerUtils(@ApplicationContext Context context) {
		this.context = context;
	}

	/**
	 * Returns true if the thermal status is at or above the critical thermal throttling threshold.
	 */
	public final boolean isThermalStatusAboveCritical() {
		// The status is read fresh on every call with no caching, and both branches write an info
		// log.
		if (!BugReportIntents3.isAtLeastQ()) {
			((LogBuilder)
					((LogBuilder)
							logger.atInfo())
							.withSource(
									"com/google/android/apps/betterbug/util/PowerUtils",
									"isThermalStatusAboveCritical",
									28,
									"PowerUtils.java"))
					.logPlain(
							"isThermalStatusAboveCritical, getCurrentThermalStatus is not available before Q");
			return false;
		}
		PowerManager powerManager = context.getSystemService(PowerManager.class);
		int currentThermalStatus = powerManager.getCurrentThermalStatus();
		((LogBuilder)
				((LogBuilder)
						logger.atInfo())
						.withSource(
								"com/google/android/apps/betterbug/util/PowerUtils",
								"isThermalStatusAboveCritical",
								34,
								"PowerUtils.java"))
				.logInt("isThermalStatusAboveCritical, currentThermalStatus: %d", currentThermalStatus);
		// 4 is PowerManager.THERMAL_STATUS_CRITICAL, so critical, emergency and shutdown return
		// true and every lower status returns false.
		return currentThermalStatus >= 4;
	}
}
