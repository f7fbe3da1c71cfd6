/*
 * Keeps the ConfigHolder itself; the storage client is that holder's value.
 */
package unnamed;

/** Gives the storage client, held in a {@link ConfigHolder} as its value. */
public final class StorageClientProvider {
    public final ConfigHolder clientHolder;

    public StorageClientProvider(ConfigHolder clientHolder) {
        this.clientHolder = clientHolder;
    }
}
