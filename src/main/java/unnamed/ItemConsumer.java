/*
 * Dismisses list entries of one of two entry types, chosen by kind at construction.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Dismisses each detected entry it is given: kind 0 takes the {@link DetectedEntry} items of the
 * second detected-issues list, kind 1 the {@link DetectedIssueItem} items of the first.
 */
public final class ItemConsumer implements Consumer<Object> {
    private final int kind;

    public ItemConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object item) {
        // Any kind other than 0 takes the DetectedIssueItem branch, and an item of the other type
        // makes the cast throw ClassCastException.
        if (kind == 0) {
            ((DetectedEntry) item).dismiss();
        } else {
            ((DetectedIssueItem) item).dismiss();
        }
    }
}
