/*
 * Reads one boolean from the app preferences under the bug report key, returning false when it was
 * never stored.
 */
package unnamed;

import android.content.Context;

/** Reads whether the user allows access to debugging data (the settings switch of that name). */
public final class DebugDataAccess {
    private DebugDataAccess() {
    }

    public static boolean isEnabled(Context context) {
        return PrefsUtil.getPreferences(context).getBoolean(BugReportIntents.KEY_DEBUGGING_DATA_ACCESS, false);
    }
}
