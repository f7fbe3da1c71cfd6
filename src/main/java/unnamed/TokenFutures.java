/*
 * Wraps a value that is already known in a completed CompletableFuture, so get() returns it at
 * once without blocking.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** Futures of tokens. */
public final class TokenFutures {
    private TokenFutures() {
    }

    /** A future that is already done with {@code value}. */
    public static <T> Future<T> immediate(T value) {
        return CompletableFuture.completedFuture(value);
    }
}
