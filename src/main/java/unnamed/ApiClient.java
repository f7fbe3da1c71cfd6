package unnamed;

import java.util.Set;

/** The client of one service API, as its connection steps use it. */
public interface ApiClient {
    /** Whether the service needs a signed-in account before it is used. */
    boolean requiresSignIn();

    /** The scopes asked for when no sign-in gave others. */
    Set getDefaultScopes();

    /** Binds the service for the account (null when none is needed) and scopes. */
    void getRemoteService(AccountAccessor account, Set scopes);

    /** Drops the connection, giving the reason. */
    void disconnect(String reason);

    /** Drops the connection. */
    void disconnect();
}
