/*
 * Fixes the jank-setting provider at construction; the Long it supplies is read later, not here.
 */
package unnamed;

/**
 * The configuration of the jank (frame metrics) collection: {@link #jankConfig} supplies, as a
 * Long, how collected frames are treated (0 or 1: dropped, 2: only janky frames kept, 3: all kept).
 */
public final class ConfigWrapper {
    public final ConfigProvider2 jankConfig;

    public ConfigWrapper(ConfigProvider2 jankConfig) {
        this.jankConfig = jankConfig;
    }
}
