/*
 * Holds one SettingsWrapper fixed at construction, which the constructor does not check.
 */
package unnamed;

/** The settings that a card shows; the wrapper holds the setting (may be null). */
public final class Settings {
    public final SettingsWrapper wrapper;

    public Settings(SettingsWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
