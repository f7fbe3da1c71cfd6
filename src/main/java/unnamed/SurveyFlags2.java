/*
 * Survey settings: one interval in milliseconds and two boolean switches.
 */
package unnamed;

public abstract interface SurveyFlags2 {
    public abstract long getLiquidDetectionIntervalMillis();

    public abstract boolean isLiquidSurveyEnabled();

    public abstract boolean isTrustedTestersNotificationEnabled();
}
