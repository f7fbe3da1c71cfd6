/*
 * Checked exception holding either a caller's message, or a cause under the fixed message
 * "SignInManager#getToken() failed".
 */
package unnamed;

public final class SignInTokenException extends Exception {
    public SignInTokenException(String str) {
        super(str);
    }

    public SignInTokenException(Throwable th) {
        super("SignInManager#getToken() failed", th);
    }
}
