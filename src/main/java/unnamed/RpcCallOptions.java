/*
 * Per-call options that never change once built: each with-method returns a new copy with one
 * value replaced, so DEFAULT and shared instances stay as they are.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/** What goes with each call of a stub: its credentials and its deadline. */
public final class RpcCallOptions {
    public static final RpcCallOptions DEFAULT = new RpcCallOptions(null, 0L);

    final CallCredentialsImpl credentials;
    /** The {@link System#nanoTime()} by which a call must end, or 0 for none. */
    final long deadlineNanoTime;

    private RpcCallOptions(CallCredentialsImpl credentials, long deadlineNanoTime) {
        this.credentials = credentials;
        this.deadlineNanoTime = deadlineNanoTime;
    }

    RpcCallOptions withCallCredentials(CallCredentialsImpl credentials) {
        return new RpcCallOptions(credentials, deadlineNanoTime);
    }

    RpcCallOptions withDeadlineAfter(long duration, TimeUnit unit) {
        // The deadline is fixed at the moment this is called, so any time spent before the call
        // counts against it. For example, 5 seconds from a nanoTime of 1,000 gives 5,000,001,000.
        return new RpcCallOptions(credentials, System.nanoTime() + unit.toNanos(duration));
    }
}
