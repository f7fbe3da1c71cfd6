/*
 * Groups the storage, the network client and the clock that build information work needs, plus a
 * mutable flag for platform services.
 */
package unnamed;

/** The build's information: where it is stored, the client that reads it and the clock. */
public final class BuildInfoHolder {
    public final StorageHolder storage;
    public final NetworkClient client;
    public final TimeSource clock;
    /** Set when the device's platform services are available and enabled. */
    public boolean enabled;

    public BuildInfoHolder(StorageHolder storage, NetworkClient client, TimeSource clock) {
        this.storage = storage;
        this.client = client;
        this.clock = clock;
    }
}
