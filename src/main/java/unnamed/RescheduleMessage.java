/*
 * Holds the int stop reason of a stopped run in a final field set once by the constructor.
 */
package unnamed;

/** The outcome of a run that was stopped, with the reason it was stopped. */
public final class RescheduleMessage {
    public final int stopReason;

    public RescheduleMessage(int stopReason) {
        this.stopReason = stopReason;
    }
}
