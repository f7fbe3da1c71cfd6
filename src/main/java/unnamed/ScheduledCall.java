/*
 * Links a call to its Owner, so callbacks can be posted through the owner's executor. Both classes
 * hold only final references set in their constructors.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A call started by its owner; the owner's executor runs the call's callbacks. */
public final class ScheduledCall {
    public final Owner owner;

    public ScheduledCall(Owner owner) {
        this.owner = owner;
    }

    /** What started the call, with the executor for its callbacks. */
    public static final class Owner {
        public final Executor callbackExecutor;

        public Owner(Executor callbackExecutor) {
            this.callbackExecutor = callbackExecutor;
        }
    }
}
