/*
 * Gives one static entry point for stopping the thermal monitor service from any context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.apps.betterbug.dispatch.ThermalMonitorService;

/** Controls the thermal monitor: the foreground ThermalMonitorService and its notification. */
public final class ThermalMonitorApi {
  private ThermalMonitorApi() {}

  /** Stops the thermal monitor service; its onDestroy removes the listener and the timer. */
  public static void stopMonitor(Context context) {
    // stopService on a service that is not running does nothing and returns false, which is
    // ignored here.
    context.stopService(new Intent(context, ThermalMonitorService.class));
  }
}
