/*
 * Static survey flag state: the context flags are read in, the lock that guards setting it, and
 * the flag key. Its two readers default to off.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The survey library's flags: the context they are read in (set once, under {@link #lock}) and
 * the key of the flag set. Flags are off unless the context's survey preferences turn them on.
 */
public final class SurveyFlags {
    public static final Object lock = new Object();
    public static volatile Context context;
    public static FlagKey flagKey;

    private SurveyFlags() {
    }

    /** Whether show requests may ask for completion and prompt styles. */
    public static boolean isEnabled(SharedPreferences flags) {
        // A missing key reads as false.
        return flags.getBoolean("enable_survey_styles", false);
    }

    /** Whether answers and durations are kept per trigger id rather than per session. */
    public static boolean isLegacyMode() {
        Context flagsContext = context;
        // A null context means surveys are not set up yet, so legacy mode is off without reading
        // any flags.
        return flagsContext != null && FeatureFlags2.get(flagsContext).getBoolean("legacy_survey_answers", false);
    }
}
