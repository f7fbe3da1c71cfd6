/*
 * Holds one shared logger for the sign-in code; the class is never instantiated.
 */
package unnamed;

/** The log of the app's sign-in steps. */
public final class SignInUtil {
    public static final LoggerFactory logger = LoggerFactory.create("com/google/android/apps/betterbug/auth/SignInUtil");

    private SignInUtil() {}
}
