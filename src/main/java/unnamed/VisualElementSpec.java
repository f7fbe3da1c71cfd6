/*
 * A mutable spec: the log id is fixed, while the descriptor and listener can be set or replaced at
 * any time.
 */
package unnamed;

/** A visual element to bind to a view: its log id and how it is described. */
public final class VisualElementSpec {
    public final int logId;
    public ElementDescriptor descriptor;
    /** Told of events on the bound view; null when none was set. */
    public ElementListener listener;

    public VisualElementSpec(int logId) {
        this.logId = logId;
    }

    public void setDescriptor(ElementDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setListener(ElementListener listener) {
        this.listener = listener;
    }

    /** Whether the bound view's attaches and detaches are followed: when a listener is set. */
    public boolean tracksAttachState() {
        // Setting a listener after bind does not register an attach listener, because
        // VisualElementsManager checks this only inside bind.
        return listener != null;
    }
}
