/*
 * An immutable pair of a Runnable and a Boolean supplier; the supplier is queried each time it is
 * asked, so its answer can change after construction.
 */
package unnamed;

import java.util.function.Supplier;

/** A disc click action: what runs before the click and whether the click uses the callback path. */
public final class ActionHolder {
    public final Runnable preClickAction;
    public final Supplier<Boolean> useCallbackFlag;

    public ActionHolder(Runnable preClickAction, Supplier<Boolean> useCallbackFlag) {
        this.preClickAction = preClickAction;
        this.useCallbackFlag = useCallbackFlag;
    }
}
