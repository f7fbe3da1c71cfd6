/*
 * Stores two untyped arguments with a kind number, and run chooses its action by the kind.
 */
package unnamed;

/**
 * One call to the configuration client, with its two arguments. Kind 14 writes runtime properties:
 * the first argument is the configuration package and the second the properties envelope.
 */
public final class ApiCallLambda {
    private final Object first;
    private final Object second;
    private final int kind;

    public ApiCallLambda(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /** Runs the call against the client and returns its result. */
    public ResultSource run(PhenotypeApiClient client) {
        if (kind == 13) {
            // Kind 13 commits the configuration package in first; the local client has nothing to
            // fetch, so it succeeds at once, as commit does.
            return ResultSource.forResult(null);
        }
        // Any kind but 13 or 14 is refused, with the kind in the message.
        if (kind != 14) {
            throw new IllegalArgumentException("Unknown call kind " + kind);
        }
        // The first argument is cast only here, so a non-String fails with ClassCastException at
        // run, not at construction.
        client.properties.put((String) first, second);
        return ResultSource.forResult(null);
    }
}
