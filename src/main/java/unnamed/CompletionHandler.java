/*
 * A one-shot hand-off guarded by an AtomicBoolean that callers share, so only one of several
 * racing deliveries reaches the completion.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Hands a subscription over once. */
public final class CompletionHandler {
    private CompletionHandler() {}

    /**
     * Gives the subscription to the completion if the flag was not yet set, and sets it. If it was
     * already set (the waiter is gone), the subscription is cancelled instead.
     */
    public static void handleResult(AtomicBoolean handled, Subscription subscription, Completion completion) {
        // compareAndSet checks and sets in one atomic step, so of two concurrent calls on one flag
        // exactly one completes. The other cancels its own subscription.
        if (handled.compareAndSet(false, true)) {
            completion.complete(subscription);
        } else {
            subscription.cancel();
        }
    }
}
