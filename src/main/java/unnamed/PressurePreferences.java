/*
 * Holds a context, a file name, and cached pressure bounds with their sample counts in mutable
 * package-private fields. prefs stays null until other code opens the file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stylus pressure range kept in the shared preferences file {@link #prefsName}: the lowest and
 * highest pressure seen and how many samples each rests on. {@link SwitchRunnable} task 18 reads
 * it into the fields.
 */
public final class PressurePreferences {
    final Context context;
    final String prefsName;
    SharedPreferences prefs;
    float pressureMin;
    float pressureMax;
    int sampleCountMin;
    int sampleCountMax;

    public PressurePreferences(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }
}
