package unnamed;

/**
 * Gives a connected service client access to the account that the user signed in with; handed
 * on from a resolved sign-in to the client that connects with it.
 */
public interface AccountAccessor {
}
