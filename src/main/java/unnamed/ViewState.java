/*
 * Answers whether a message id is in the set it was given; it keeps the given set itself, not a
 * copy.
 */
package unnamed;

import java.util.Set;

/** The messages whose content is shown in full (their ids). */
public final class ViewState {
    private final Set<MessageId> shownIds;

    public ViewState(Set<MessageId> shownIds) {
        this.shownIds = shownIds;
    }

    public boolean contains(MessageId id) {
        return shownIds.contains(id);
    }
}
