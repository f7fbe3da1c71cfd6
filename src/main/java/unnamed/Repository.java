package unnamed;

/** The account store that {@link CredentialStore} reads. */
public final class Repository {
}
