/*
 * Declares the callback for a hosted machine's status change.
 */
package unnamed;

/** Told when a state machine it hosts changes status. */
public interface StatusHost {
    void onStatusChanged(MachineState record, int status);
}
