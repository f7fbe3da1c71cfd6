/*
 * get opens the context's private "survey_flags" preferences on each call; enabled is a separate
 * mutable field, false until it is set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads the survey library's flag values, which are kept in the context's survey preferences. */
public final class FeatureFlags2 {
    /** Whether the flag that this instance was read for is on. */
    public boolean enabled;

    /** The flag values for the context. */
    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("survey_flags", Context.MODE_PRIVATE);
    }
}
