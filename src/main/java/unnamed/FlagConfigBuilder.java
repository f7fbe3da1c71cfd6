/*
 * Mutable builder that holds two switches and turns each into its own config object on demand.
 */
package unnamed;

/** Builds the crash and the timer metric settings; both start off. */
public final class FlagConfigBuilder {
    private boolean crashEnabled;
    private boolean timerEnabled;

    public void setCrashEnabled(boolean enabled) {
        crashEnabled = enabled;
    }

    public CrashMetricConfig buildCrash() {
        // Each build makes a new config holding the switch as it is now; later setter calls don't
        // change configs already built.
        return new CrashMetricConfig(crashEnabled);
    }

    public void setTimerEnabled(boolean enabled) {
        timerEnabled = enabled;
    }

    public TimerMetricConfig buildTimer() {
        return new TimerMetricConfig(timerEnabled);
    }
}
