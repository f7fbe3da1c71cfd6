/*
 * Keeps a ConfigSource in a package-private field and does nothing else with it.
 */
package unnamed;

/** Holds the configuration that the screen's parts are built with, read when first needed. */
public final class LazyHolder {
    final ConfigSource configSource;

    public LazyHolder(ConfigSource configSource) {
        this.configSource = configSource;
    }
}
