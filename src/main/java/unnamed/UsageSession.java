/*
 * An immutable holder of one session id, set at construction.
 */
package unnamed;

/** A usage session: {@code c} is its id, logged with the session's counts. */
public final class UsageSession {
    public final String c;

    public UsageSession(String c) {
        this.c = c;
    }
}
