/*
 * Resting step of the file-bug flow: enter always returns the same instance, so the flow stays
 * here until next is called.
 */
package unnamed;

public final class IdleState extends State {

    private static final LoggerFactory logger = LoggerFactory.getLogger("com/google/android/apps/betterbug/filebugux/state/IdleState");

    @Override
    public State enter(StateContext context) {
        LogRecord atInfo = logger.atInfo()
                .atSite("com/google/android/apps/betterbug/filebugux/state/IdleState", "enter$java_com_google_android_apps_betterbug_filebugux_state_state_external", 11, "IdleState.kt");
        atInfo.log("IdleState.enter");
        return this;
    }

    @Override
    public State next() {
        LogRecord atInfo = logger.atInfo()
                .atSite("com/google/android/apps/betterbug/filebugux/state/IdleState", "next", 17, "IdleState.kt");
        atInfo.log("IdleState.next");
        // Starts the log requests with PSI_LOGS, the first of AddInfoState's three kinds.
        return new AddInfoState(FeedbackLogType.PSI_LOGS);
    }
}
