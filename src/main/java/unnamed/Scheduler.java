/*
 * Beyond execute, two default methods create action handles and point existing handles at new
 * actions.
 */
package unnamed;

/** Runs one frame's work when the frame controller lets a frame through. */
public interface Scheduler {
    void execute();

    /** Registers a card action, run with the view that it is started from; gives its handle. */
    default ColorSource schedule(Transform action) {
        // Each call makes a new ActionHandle, so scheduling the same action twice gives two
        // separate handles.
        return new ActionHandle(action);
    }

    /** Sets the action that the handle runs to the given one. */
    default void register(ColorSource handle, Transform action) {
        ((ActionHandle) handle).action = action;
    }
}
