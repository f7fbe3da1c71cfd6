/*
 * Carries the storage format version as one final int.
 */
package unnamed;

/** How settings are stored: the format version. */
public final class StorageConfig {
    public final int version;

    public StorageConfig(int version) {
        this.version = version;
    }
}
