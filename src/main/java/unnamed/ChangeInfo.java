/*
 * Holds the two view holders of one change, plus the start and end coordinates of the move. The
 * holders stay writable, while the four positions are fixed at construction.
 */
package unnamed;

/** A list item's change: the old view fades out and moves, the new one takes its place. */
public final class ChangeInfo {
    public ItemViewHolder oldHolder;
    public ItemViewHolder newHolder;
    public final int fromX;
    public final int fromY;
    public final int toX;
    public final int toY;

    public ChangeInfo(ItemViewHolder oldHolder, ItemViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
