/*
 * Immutable holder for the header's MessageId and two TextValue actions, all set once in the
 * constructor and read through public final fields.
 */
package unnamed;

/** The title part of the messages screen: the header's message id and the two action texts. */
public final class TitleBlock {
    public final MessageId id;
    public final TextValue firstAction;
    public final TextValue secondAction;

    public TitleBlock(MessageId id, TextValue firstAction, TextValue secondAction) {
        this.id = id;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }
}
