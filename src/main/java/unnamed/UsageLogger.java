/*
 * Both overloads of b only format their arguments into an info message on one shared logger.
 */
package unnamed;

/** Logs how the user uses the app: feature counts per tracker and interactions with views. */
public final class UsageLogger {
    private static final LoggerFactory LOGGER = LoggerFactory.create("UsageLogger");

    /** Logs the seven feature counts of {@code trackerId} in the session {@code sessionId}. */
    public void b(String trackerId, int first, int second, int third, int fourth, int fifth, int sixth, int seventh, String sessionId) {
        // The session id comes second in the message though it is the last parameter: b("t", 1, 0,
        // 0, 0, 0, 0, 2, "s") logs "Usage of t in session s: 1 0 0 0 0 0 2".
        LOGGER.atInfo().log("Usage of %s in session %s: %d %d %d %d %d %d %d", trackerId, sessionId,
                first, second, third, fourth, fifth, sixth, seventh);
    }

    /** Logs the interaction {@code event} with {@code view}. */
    public void b(Object view, Object event) {
        LOGGER.atInfo().log("Interaction %s with %s", event, view);
    }
}
