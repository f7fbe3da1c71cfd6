/*
 * An immutable name, used as the preferences key under which one boolean setting is stored.
 */
package unnamed;

/** Names one on/off setting in the settings store. */
public final class SettingsKey {
    public final String name;

    public SettingsKey(String name) {
        this.name = name;
    }
}
