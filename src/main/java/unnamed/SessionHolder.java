/*
 * Wraps one SessionData, so reaching the current session takes two accessor calls: holder, then
 * data.
 */
package unnamed;

/** Holds the data of a session; null before the session has started. */
public final class SessionHolder {
    private final SessionData sessionData;

    public SessionHolder(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public SessionData sessionData() {
        return sessionData;
    }
}
