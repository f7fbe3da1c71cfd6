package unnamed;

/** A call to a server that can be ended early, e.g. by its deadline passing. */
public interface CancellableCall {
    /**
     * Ends the call with the given status; {@code deadlineExceeded} tells that the call's own
     * deadline ended it rather than the caller.
     */
    void g(RpcStatus status, boolean deadlineExceeded);
}
