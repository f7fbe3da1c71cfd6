/*
 * A singleton that wraps SurveyFlagsImpl in a ConfigHolder. Two static helpers read the interval
 * and trusted-testers settings through instance, so callers need not handle the flags object.
 */
package unnamed;

public final class SurveyHolder implements ConfigProvider2 {

    public static final SurveyHolder instance = new SurveyHolder();

    public static long getLiquidDetectionIntervalMillis() {
        return SurveyHolder.instance.get().getLiquidDetectionIntervalMillis();
    }

    public static boolean isTrustedTestersNotificationEnabled() {
        return SurveyHolder.instance.get().isTrustedTestersNotificationEnabled();
    }

    private final ConfigProvider2 delegate;

    @Override
    public final SurveyFlags2 get() {
        // The cast requires the ConfigHolder stored by the constructor.
        return (SurveyFlags2) ((ConfigHolder) delegate).value;
    }

    public SurveyHolder() {
        SurveyFlagsImpl obj = new SurveyFlagsImpl();
        this.delegate = new ConfigHolder(obj);
    }
}
