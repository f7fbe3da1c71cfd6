/*
 * A checked exception that carries no message, cause or extra fields.
 */
package unnamed;

final class AuthFailureException extends Exception {
    public AuthFailureException() {}
}
