/*
 * Both features share one builder for the betterbug namespace; APP_INFO_FEATURE defaults to on and
 * DONT_INCLUDE_GENERATED_DESCRIPTION to off. isEnabled reads the flag again on each call and
 * unboxes it, so a null value throws.
 */
package unnamed;

/** The features that the upload notifications ask about, and whether each is on now. */
public final class FeaturesController {
    private static final FlagsBuilder FLAGS =
            new FlagsBuilder(FlagsNamespace.of("com.google.android.apps.betterbug")).scoped().locked();

    public static final Feature DONT_INCLUDE_GENERATED_DESCRIPTION =
            new Feature(FLAGS.createBoolean("Features__dont_include_generated_description", false));
    public static final Feature APP_INFO_FEATURE =
            new Feature(FLAGS.createBoolean("Features__app_info", true));

    public boolean isEnabled(Feature feature) {
        return (Boolean) feature.flag.get();
    }
}
