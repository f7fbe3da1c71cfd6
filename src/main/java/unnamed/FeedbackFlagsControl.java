/*
 * Exposes three feedback settings as static helpers that all go through the shared CONFIG_PROVIDER
 * instance. Its constructor wraps a SearchAndUpvoteFlags object in a ConfigHolder, and getConfig
 * unwraps that holder on each call.
 */
package unnamed;

public final class FeedbackFlagsControl implements ConfigProvider2 {
    public static final FeedbackFlagsControl CONFIG_PROVIDER = new FeedbackFlagsControl();
    private final ConfigProvider2 flags;

    public FeedbackFlagsControl() {
        // getConfig() casts this object to SearchAndUpvoteConfig. It must implement that
        // interface, or every helper throws ClassCastException.
        SearchAndUpvoteFlags impl = new SearchAndUpvoteFlags();
        this.flags = new ConfigHolder(impl);
    }

    public static String getDefaultFeedbackText() {
        FeedbackFlagsControl provider = CONFIG_PROVIDER;
        return provider.getConfig().getDefaultFeedbackText();
    }

    public static boolean isCustomFeedbackEnabled() {
        FeedbackFlagsControl provider = CONFIG_PROVIDER;
        return provider.getConfig().isCustomFeedbackEnabled();
    }

    public static boolean isOtherFeedbackEnabled() {
        FeedbackFlagsControl provider = CONFIG_PROVIDER;
        return provider.getConfig().isOtherFeedbackEnabled();
    }

    @Override
    public final SearchAndUpvoteConfig getConfig() {
        // The outer cast holds because the private final field is assigned only in the
        // constructor, and always to a ConfigHolder.
        return (SearchAndUpvoteConfig) ((ConfigHolder) this.flags).value;
    }
}
