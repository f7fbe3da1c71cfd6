/*
 * Logs an error when the activity for an action could not be started. It is shared through the
 * single instance.
 */
package unnamed;

/** Handles the outcome of an activity started from a dismissing action: a failed start is logged. */
public final class DismissHandler {
    public static final DismissHandler instance = new DismissHandler();
    private static final LoggerFactory logger = LoggerFactory.getLogger("DismissHandler");

    public void handle(ViewAction action, boolean started) {
        // A successful start does nothing.
        if (!started) {
            logger.e().log("No activity for %s", action);
        }
    }
}
