/*
 * Entries is a plain HashSet, so every access to it must be synchronized on lock.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/** The entries still pending; an entry leaves when its task completes. Guarded by lock. */
public final class SyncRegistry {
    public final Object lock = new Object();
    public final Set<Object> entries = new HashSet<>();
}
