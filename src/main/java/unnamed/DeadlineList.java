/*
 * A single shared empty list, built with capacity 0 and frozen in the constructor, so every user
 * gets the same unchangeable instance.
 */
package unnamed;

/** Holds the empty frozen long list of frame deadlines (see {@link ProtoList}). */
public final class DeadlineList extends ProtoList<Long> {
    public static final DeadlineList defaultInstance = new DeadlineList();

    private DeadlineList() {
        super(0);
        makeImmutable();
    }
}
