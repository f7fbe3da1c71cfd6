/*
 * A mutable holder of one Transform; the action field can be replaced after the handle is
 * registered.
 */
package unnamed;

/** The handle of a card action registered with a {@link Scheduler}: it holds the action. */
public final class ActionHandle implements ColorSource {
    public Transform action;

    public ActionHandle(Transform action) {
        this.action = action;
    }
}
