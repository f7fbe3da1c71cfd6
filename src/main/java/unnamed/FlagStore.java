/*
 * Immutable pairing of snapshot storage with the context string used for its warnings; both are
 * fixed at construction.
 */
package unnamed;

/** Where a flag package's snapshots are stored, with the context its warnings are logged under. */
public final class FlagStore {
    private final SnapshotStorage storage;
    private final String logContext;

    public FlagStore(SnapshotStorage storage, String logContext) {
        this.storage = storage;
        this.logContext = logContext;
    }

    public SnapshotStorage getStorage() {
        return storage;
    }

    public String getLogContext() {
        return logContext;
    }
}
