/*
 * Mutable builder: set the battery flag and packageEnablement first, then each build call makes a
 * new config from the current primitive values, so later changes leave configs already built as
 * they were.
 */
package unnamed;

/** Builds the battery and the package size metric settings; both start off. */
public final class MetricConfigBuilder {
    private boolean batteryEnabled;
    /** 3 records package sizes, 2 does not. */
    public int packageEnablement = 2;

    public void setBatteryEnabled(boolean enabled) {
        batteryEnabled = enabled;
    }

    public BatteryMetricConfig buildBattery() {
        return new BatteryMetricConfig(batteryEnabled);
    }

    public PackageMetricConfig buildPackage() {
        return new PackageMetricConfig(packageEnablement);
    }
}
