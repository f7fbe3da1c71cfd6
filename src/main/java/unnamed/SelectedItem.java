/*
 * Wraps one MessageItem, fixed at construction, as an entry of a selection's item list.
 */
package unnamed;

/** A message that a selection holds. */
public final class SelectedItem {
    public final MessageItem item;

    public SelectedItem(MessageItem item) {
        this.item = item;
    }
}
