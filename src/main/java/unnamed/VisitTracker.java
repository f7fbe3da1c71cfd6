/*
 * Records each tracked id once, in first-visit order; track is synchronized, so concurrent calls
 * are serialized.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** The messages that were visited, in the order of their first visit. */
public final class VisitTracker {
    private final Set<MessageId> visited = new LinkedHashSet<>();

    public synchronized void track(MessageId id) {
        visited.add(id);
    }
}
