/*
 * Groups the delivery target of a sign-in outcome with the log for failed deliveries.
 */
package unnamed;

/** The target of a sign-in request's outcome, and the log of delivery failures. */
public final class Callbacks {
    public final CallbackTarget target;
    public final SignInLog logger;

    public Callbacks(CallbackTarget target, SignInLog logger) {
        this.target = target;
        this.logger = logger;
    }
}
