/*
 * Three asynchronous fetches, each returning a ListenableFuture, implemented by
 * GoogleOneServiceProvider.
 */
package unnamed;

public interface ServiceFutureProvider {
    ListenableFuture fetchPrimary();

    ListenableFuture fetchSecondary();

    ListenableFuture fetchTertiary();
}
