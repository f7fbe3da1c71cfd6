/*
 * Bounds how long ThermalMonitorService keeps running: after the given duration it logs a timeout
 * warning and event, then stops the service.
 */
package unnamed;

import android.os.CountDownTimer;

import com.google.android.apps.betterbug.dispatch.ThermalMonitorService;

public final class ThermalMonitorTimer extends CountDownTimer {
    final ThermalMonitorService service;

    public ThermalMonitorTimer(ThermalMonitorService service, long j) {
        // j is the total duration in milliseconds. Ticks arrive every 60000 ms, one minute, but
        // onTick does nothing, so only the finish has an effect.
        super(j, 60000L);
        this.service = service;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        LogRecord logRecord = ThermalMonitorService.logger.atWarning();
        logRecord.withLogSite(
                "com/google/android/apps/betterbug/dispatch/ThermalMonitorService$1",
                "onFinish", 143, "ThermalMonitorService.java")
                .log("Thermal monitor is stopped due to timeout!");
        ThermalMonitorService thermalMonitorService = this.service;
        thermalMonitorService.eventLogger.logEvent(
                LogEventCode.THERMAL_MONITOR_STOPPED_BY_TIMEOUT);
        thermalMonitorService.stopSelf();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
    }
}
