/*
 * Holds one message's fields for display and turns them into an ItemRow at a given position. The
 * row's title comes from Formatters.accountLabel applied to the whole item, and the subtitle and
 * thumbnail pass through as they are.
 */
package unnamed;

/** A message: its id, its key, its label and picture, and whether the user marked it. */
public final class MessageItem {
    public final MessageId id;
    public final String key;
    public final boolean marked;
    private final String label;
    private final String subtitle;
    private final Thumbnail thumbnail;
    private final Badge badge;

    public MessageItem(MessageId id, String key, String label, String subtitle, Thumbnail thumbnail, Badge badge, boolean marked) {
        this.id = id;
        this.key = key;
        this.label = label;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.marked = marked;
    }

    /** The label, or null when the message has none. */
    public String label() {
        return label;
    }

    public Thumbnail thumbnail() {
        return thumbnail;
    }

    /**
     * The row of this message at the given position, without a card. The badge shows only while
     * the message is not shown in full.
     */
    public ItemRow toRow(int position, ViewState viewState, MessagesState state) {
        // A null view state counts as not shown in full, so the badge stays. The state argument is
        // not read here, and the row's last argument is always null.
        Badge rowBadge = viewState != null && viewState.contains(id) ? null : badge;
        return new ItemRow(id, thumbnail, Formatters.accountLabel(this), subtitle, position, rowBadge, null);
    }
}
