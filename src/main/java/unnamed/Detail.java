/*
 * An immutable pair of a provider id and a boxed isNewUser, which can hold null.
 */
package unnamed;

/** About one sign-in: the provider that signed the user in and whether the user is new. */
public final class Detail extends CredentialData {
    public final String providerId;
    public final Boolean isNewUser;

    public Detail(String providerId, Boolean isNewUser) {
        this.providerId = providerId;
        this.isNewUser = isNewUser;
    }
}
