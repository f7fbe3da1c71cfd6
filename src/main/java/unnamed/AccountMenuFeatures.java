/*
 * An immutable flag set for the account menu; changed copies come from AccountMenuFeaturesBuilder,
 * which reads the package-private field directly.
 */
package unnamed;

/** The account menu's optional features: whether it offers to manage the accounts. */
public final class AccountMenuFeatures {
    final boolean accountManagement;

    public AccountMenuFeatures(boolean accountManagement) {
        this.accountManagement = accountManagement;
    }
}
