/*
 * Records one message id; each call to record replaces the one before.
 */
package unnamed;

/** Keeps the id of the message that was selected last. */
public final class SelectionRecorder {
    private MessageId selected;

    public void record(MessageId id) {
        selected = id;
    }
}
