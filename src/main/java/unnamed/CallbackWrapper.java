/*
 * Routes a call's outcome to one AuthOperation.
 */
package unnamed;

/** Delivers a call's outcome to a sign-in operation. */
public final class CallbackWrapper implements CallbackTarget {
    public final AuthOperation operation;

    public CallbackWrapper(AuthOperation operation) {
        this.operation = operation;
    }
}
