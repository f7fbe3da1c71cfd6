/*
 * Wraps SharedPreferences in a nested Store that writes boolean values under a SettingsKey's name.
 * The manager makes its one Store in its constructor, and callers reach it through the public
 * field.
 */
package unnamed;

import android.content.SharedPreferences;

/** On/off settings kept in shared preferences; BackgroundTask writes them off the main thread. */
public final class SettingsManager {
    public final Store store;

    public SettingsManager(SharedPreferences preferences) {
        this.store = new Store(preferences);
    }

    /** The preferences that hold the settings, by key name. */
    public static final class Store {
        private final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /** Stores the value under the {@link SettingsKey}'s name. */
        public void update(Object key, boolean value) {
            // apply() makes the new value visible in memory at once but writes it to disk later,
            // so the call returns without waiting for the disk.
            preferences.edit().putBoolean(((SettingsKey) key).name, value).apply();
        }
    }
}
