/*
 * A final pair of two int kinds, fixed at construction, with no check of their values.
 */
package unnamed;

/** The kinds of a card's tags: primaryKind for its header tags, secondaryKind for its footer's. */
public final class TagKinds {
    public final int primaryKind;
    public final int secondaryKind;

    public TagKinds(int primaryKind, int secondaryKind) {
        this.primaryKind = primaryKind;
        this.secondaryKind = secondaryKind;
    }
}
