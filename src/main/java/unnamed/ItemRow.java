/*
 * Holds the fields that one row of the messages list shows.
 */
package unnamed;

/** A row of the messages list: the message's id, picture and text, its position, badge and card. */
public final class ItemRow {
    public final MessageId id;
    public final Thumbnail thumbnail;
    public final String name;
    public final String subtitle;
    public final int position;
    public final Badge badge;
    /** Null when the row has no card. */
    public final CardModel card;

    /**
     * Stores all seven values as given, and a null card means the row has no card.
     */
    public ItemRow(MessageId id, Thumbnail thumbnail, String name, String subtitle, int position, Badge badge, CardModel card) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.name = name;
        this.subtitle = subtitle;
        this.position = position;
        this.badge = badge;
        this.card = card;
    }
}
