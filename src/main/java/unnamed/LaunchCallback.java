/*
 * Binds one DismissHandler to one ViewAction and forwards each launch outcome together with that
 * action.
 */
package unnamed;

/** Told whether a started activity was found; passes the outcome and its action to the handler. */
public final class LaunchCallback {
    private final DismissHandler handler;
    private final ViewAction action;

    public LaunchCallback(DismissHandler handler, ViewAction action) {
        this.handler = handler;
        this.action = action;
    }

    public void onLaunched(boolean started) {
        // The same action goes with every outcome, whether true or false.
        handler.handle(action, started);
    }
}
