/*
 * Holds one shared logger whose tag, the part after the last slash of the path, is MigrationUtils.
 */
package unnamed;

/** The logger of the token fetch's choice between the auth client API and the account service. */
public final class LoggerProvider {
    public static final LoggerFactory LOGGER =
            LoggerFactory.forClassName("com/google/android/gms/auth/aang/migration/MigrationUtils");

    private LoggerProvider() {
    }
}
