/*
 * Is a Consumer that adds something of each element it receives to a given collection, with the
 * kind picked at construction deciding what is added. Any other kind fails on the first element,
 * not when the consumer is made.
 */
package unnamed;

import java.util.Collection;
import java.util.function.Consumer;

/**
 * Collects something of each element that it is handed into a collection. {@code kind} 2 takes a
 * user input and adds the id of the issue that it is filed as or attached to, when it has one.
 * {@code kind} 12 adds each element as it is.
 */
public final class CollectingConsumer implements Consumer<Object> {
    private final Collection<Object> target;
    private final int kind;

    @SuppressWarnings("unchecked")
    public CollectingConsumer(Collection<?> target, int kind) {
        // An unchecked cast, so the target must accept what is added: Long ids for kind 2 and the
        // raw elements for kind 12.
        this.target = (Collection<Object>) target;
        this.kind = kind;
    }

    /**
     * For kind 12: the elements are the participants that the DTDI client {@code owner} detected,
     * and each is added to {@code target} as the device entry. The owner needs no further part.
     */
    public CollectingConsumer(Object owner, Collection<?> target, int kind) {
        // The owner is not stored; only the target and kind are kept.
        this(target, kind);
    }

    @Override
    public void accept(Object element) {
        switch (kind) {
            case 2: {
                // The element must be an IssueReport, or the cast throws ClassCastException.
                long issueId = SyncIssuesTask.getAssociatedIssueId((IssueReport) element);
                // -1 marks a report with no issue, and such reports add nothing.
                if (issueId != -1L) {
                    // Added as a boxed Long.
                    target.add(issueId);
                }
                return;
            }
            case 12:
                target.add(element);
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
