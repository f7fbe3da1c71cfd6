/*
 * Immutable carrier of the requested opt-in choice, fixed at construction.
 */
package unnamed;

/** A pending change of the usage-reporting opt-in: whether the user opts in. */
public final class OptInRequest {
    public final boolean optIn;

    public OptInRequest(boolean optIn) {
        this.optIn = optIn;
    }
}
