/*
 * Holds two dagger Lazy handles, so neither service is built until its get is first called. The
 * raw Lazy type leaves callers to cast the result.
 */
package unnamed;

import dagger.Lazy;

/** The services of the messages screen, each built on first use. */
public final class MessageServices {
    /** Builds the cards of messages: a {@link SessionManager}. */
    public final Lazy sessionManager;
    /** The source of the session's cards: a {@link SessionSource}, or null. */
    public final Lazy sessionSource;

    public MessageServices(Lazy sessionManager, Lazy sessionSource) {
        this.sessionManager = sessionManager;
        this.sessionSource = sessionSource;
    }
}
