/*
 * Wraps the bus through which a subscription sends its status updates and its data updates to
 * listeners.
 */
package unnamed;

/** A subscription whose status changes and values go out through its bus. */
public final class ProtoSubscriber {
    /** Delivers a subscription's updates to its listeners. */
    public interface Bus {
        void dispatchStatus(StatusUpdate update);

        void dispatchData(DataUpdate update);
    }

    public final Bus bus;

    public ProtoSubscriber(Bus bus) {
        this.bus = bus;
    }
}
