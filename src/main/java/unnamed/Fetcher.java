/*
 * Takes one future and returns a new future fetched from its value.
 */
package unnamed;

/** Fetches again from the given future's value; used to retry a read that failed. */
public interface Fetcher {
    ListenableFuture fetch(ListenableFuture input);
}
