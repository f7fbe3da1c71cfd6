/*
 * Bundles three screen helpers and forwards visit tracking to the tracker.
 */
package unnamed;

/**
 * The view-side helpers of a messages screen: where the selected message is recorded, what
 * tracks visited messages, and the device it is shown on.
 */
public final class ViewDeps {
    /** Holds the {@link SelectionRecorder}. */
    public final SelectionHolder selectionHolder;
    public final VisitTracker visitTracker;
    public final DeviceInfo device;

    public ViewDeps(SelectionHolder selectionHolder, VisitTracker visitTracker, DeviceInfo device) {
        this.selectionHolder = selectionHolder;
        this.visitTracker = visitTracker;
        this.device = device;
    }

    /** Marks the message as visited. */
    public void track(MessageId id) {
        // VisitTracker keeps a linked set, so a message tracked twice is kept once, in the
        // position of its first visit.
        visitTracker.track(id);
    }
}
