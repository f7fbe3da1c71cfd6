/*
 * Keeps one value per Uri and updates it read-modify-write under the object's lock, so two updates
 * never interleave.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Values kept per Uri, each replaced atomically by an UpdateRequest's function. */
public final class SnapshotStorage {
    private final Map<Uri, Object> values = new HashMap<>();

    public synchronized void update(Uri uri, UpdateRequest request) throws IOException {
        // The function gets null for a new Uri. If it throws, put never runs and the old value
        // stays.
        values.put(uri, request.function.apply(values.get(uri)));
    }
}
