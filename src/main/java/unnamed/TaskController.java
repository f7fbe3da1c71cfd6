/*
 * A single call that implementations act on; nothing here tracks the current state.
 */
package unnamed;

/** Turns a survey's running task on or off. */
public interface TaskController {
    void setActive(boolean active);
}
