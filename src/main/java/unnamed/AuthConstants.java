/*
 * Holds a key constant; the private constructor prevents instances.
 */
package unnamed;

/** Keys of a token request's options. */
public final class AuthConstants {
    /** The package name of the app that asks for the token. */
    public static final String PACKAGE_NAME_KEY = "androidPackageName";

    private AuthConstants() {
    }
}
