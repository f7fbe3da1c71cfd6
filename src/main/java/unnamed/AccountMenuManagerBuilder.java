/*
 * Starts from an existing manager's features and lets the caller replace the public features
 * field; build then creates a new manager that shares every other part of the source, its
 * AccountsModel included.
 */
package unnamed;

/** Builds a copy of an {@link AccountMenuManager} with other features. */
public final class AccountMenuManagerBuilder {
    private final AccountMenuManager source;
    public AccountMenuFeatures features;

    public AccountMenuManagerBuilder(AccountMenuManager source) {
        this.source = source;
        this.features = source.features;
    }

    public AccountMenuManager build() {
        return new AccountMenuManager(source.accountsModel, features, source.config, source.menuOptions,
                source.visualElements, source.imageLoader, source.accountConverter, source.backgroundExecutor);
    }
}
