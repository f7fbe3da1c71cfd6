/*
 * Forwards each card given to send straight to the receiver, on the caller's thread; the value
 * apply returns is dropped.
 */
package unnamed;

/**
 * The scope that card presenters run their collectors in; a {@link CoroutineScope}. The cards
 * that a presenter builds are sent to the scope's receiver.
 */
public class CoroutineScope2 extends CoroutineScope {
    private final Transform receiver;

    public CoroutineScope2(Transform receiver) {
        this.receiver = receiver;
    }

    /** Hands a built card to the receiver. */
    public void send(Object card) {
        receiver.apply(card);
    }
}
