/*
 * Provides one shared instance made at class load, and builds a screen's launch intent from a base
 * intent plus profile, event and option extras.
 */
package unnamed;

/**
 * An application-wide object that the component builds once and hands to the screens, loaders and
 * services that ask for it (search view model, file-bug helper, drop-box scanning). Those holders
 * only keep the reference; no instance member is called on it.
 */
public final class AppContext2 {
    private static final AppContext2 INSTANCE = new AppContext2();

    /** The one instance that the component hands out. */
    public static AppContext2 get() {
        return INSTANCE;
    }

    /**
     * A copy of the screen's intent carrying the profile id, the serialized log event and the
     * extras mapped from the current launch options, when there are any.
     */
    public static android.content.Intent buildIntent(String profileId, LogEvent event, android.content.Intent config, OptionalValue options) {
        // Works on a copy so the passed intent keeps its own extras; option extras are added last,
        // so a bundle key named profile_id or log_event replaces the value put before it.
        android.content.Intent intent = new android.content.Intent(config);
        intent.putExtra("profile_id", profileId);
        intent.putExtra("log_event", event.toByteArray());
        if (options.isPresent()) {
            intent.putExtras((android.os.Bundle) options.get());
        }
        return intent;
    }
}
