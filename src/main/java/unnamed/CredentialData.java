package unnamed;

/** Data that comes with a sign-in credential, also when the sign-in fails. */
public class CredentialData {
}
