/*
 * Copies a features object's flag at construction and lets setEnabled change it; build returns a
 * new AccountMenuFeatures and leaves the source unchanged.
 */
package unnamed;

/** Builds a changed copy of {@link AccountMenuFeatures}. */
public final class AccountMenuFeaturesBuilder {
    private boolean accountManagement;

    public AccountMenuFeaturesBuilder(AccountMenuFeatures features) {
        this.accountManagement = features.accountManagement;
    }

    public void setEnabled(boolean enabled) {
        this.accountManagement = enabled;
    }

    public AccountMenuFeatures build() {
        return new AccountMenuFeatures(accountManagement);
    }
}
