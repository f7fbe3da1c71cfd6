/*
 * Unchecked, so callers need not declare it. The message is the status's toString, so a null
 * status throws NullPointerException during construction.
 */
package unnamed;

/**
 * Thrown by a call to the issue-tracker service that did not end with {@link RpcStatus#OK}: the
 * server answered with another status, or it could not be reached.
 */
public final class AuthFailure extends RuntimeException {
    public final RpcStatus status;

    public AuthFailure(RpcStatus status, Throwable cause) {
        super(status.toString(), cause);
        this.status = status;
    }
}
