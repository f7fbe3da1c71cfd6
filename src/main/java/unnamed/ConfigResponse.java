/*
 * Holds one mutable config value slot; configValue stays null until a caller assigns it.
 */
package unnamed;

/** The answer to a survey startup config request: the config value, or null when not sent. */
public final class ConfigResponse {
    public ConfigValue configValue;
}
