/*
 * Immutable record that ties one config package to the store of its flags and the Uri of its
 * stored snapshot.
 */
package unnamed;

import android.net.Uri;

/** The stored snapshot of one config package's flags: its store and the Uri it is kept under. */
public final class FlagSnapshot {
    public final FlagStore store;
    public final Uri snapshotUri;
    public final String configPackage;

    public FlagSnapshot(FlagStore store, Uri snapshotUri, String configPackage) {
        this.store = store;
        this.snapshotUri = snapshotUri;
        this.configPackage = configPackage;
    }
}
