/*
 * An immutable record of one load step. The constructor stores the state, data and error as given,
 * and copies state and data into their second names.
 */
package unnamed;

/**
 * One step of a load as observers see it: LOADING, then SUCCESS with the loaded data or FAILURE
 * with the error. {@code status} and {@code value} are the same state and data under the names
 * some observers read.
 */
public final class LoadResult {
    public final LoadableState state;
    public final LoadableState status;
    public final Object data;
    public final Object value;
    public final Throwable error;

    public LoadResult(LoadableState state, Object data, Throwable error) {
        this.state = state;
        // status and value are the same references as state and data, fixed at construction, so
        // the two names can never differ.
        this.status = state;
        this.data = data;
        this.value = data;
        this.error = error;
    }
}
