package unnamed;

/** The record of a state machine whose status is reported to its host. */
public final class MachineState {
}
