/*
 * Bundles four final collaborators: a clock, an account repository and two raw-typed providers;
 * the constructor only stores them, so no provider is asked at creation.
 */
package unnamed;

/**
 * Keeps credentials: the clock, the account store and the providers of tokens and accounts, asked
 * when needed.
 */
public final class CredentialStore {
    public final TimeSource clock;
    public final Repository accounts;
    public final iow tokenProvider;
    public final iow accountProvider;

    public CredentialStore(TimeSource clock, Repository accounts, iow tokenProvider, iow accountProvider) {
        this.clock = clock;
        this.accounts = accounts;
        this.tokenProvider = tokenProvider;
        this.accountProvider = accountProvider;
    }
}
