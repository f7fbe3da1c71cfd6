/*
 * Pairs a kind's storage config with its map of values read so far; the map is held as given.
 */
package unnamed;

import java.util.Map;

/** The stored settings of one kind: how they are stored and the values read so far. */
public final class StorageHolder {
    public final StorageConfig config;
    public final Map values;

    public StorageHolder(StorageConfig config, Map values) {
        this.config = config;
        this.values = values;
    }
}
