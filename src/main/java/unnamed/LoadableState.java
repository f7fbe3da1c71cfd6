/*
 * Three outcomes a load reports: in progress, succeeded, or failed.
 */
package unnamed;

public enum LoadableState {
    LOADING,
    SUCCESS,
    FAILURE
}
