/*
 * Subclasses implement both methods; each receives the caller's argument first, then either the
 * result or the error.
 */
package unnamed;

/**
 * Receives the outcome of a background request that a screen started through
 * {@link FutureCallbacks#listen}, on the main thread, with the argument given there (such as the
 * issue whose star was changed).
 */
public abstract class AsyncCallback {
    public abstract void onSuccess(Object argument, Object result);

    public abstract void onFailure(Object argument, Throwable error);
}
