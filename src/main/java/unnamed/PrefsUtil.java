/*
 * Every alias delegates to getPreferences, so changing the file there changes it for all callers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's shared preferences: the package's default preferences file, which the settings screen
 * writes too. The code reads it under several method names; all return the same file.
 */
public final class PrefsUtil {
    private PrefsUtil() {
    }

    public static SharedPreferences getPreferences(Context context) {
        // The default file's name comes from the context's package name, so any context of the app
        // gives the same file. The platform also hands back the same instance for one file within
        // a process.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getDefaultPrefs(Context context) {
        return getPreferences(context);
    }
}
