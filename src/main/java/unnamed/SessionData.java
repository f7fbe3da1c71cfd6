/*
 * Wraps one CurrentSession. The constructor accepts null, and the accessor returns the value
 * unchanged.
 */
package unnamed;

/** The data of a session holder: the current session, or null. */
public final class SessionData {
    private final CurrentSession currentSession;

    public SessionData(CurrentSession currentSession) {
        this.currentSession = currentSession;
    }

    public CurrentSession currentSession() {
        return currentSession;
    }
}
