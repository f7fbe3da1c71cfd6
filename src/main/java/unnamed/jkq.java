/*
 * Races a suspendable block against a timer on the main thread; an AtomicBoolean lets exactly one
 * of the two resume the caller.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/** Runs suspendable blocks under a time limit. */
public final class jkq {
    private jkq() {
    }

    /**
     * Runs the block and resumes {@code continuation} with its result, or with a
     * {@link TimeoutException} failure when it has not finished within {@code timeoutMillis};
     * whichever comes first wins. Always returns {@link jsk#COROUTINE_SUSPENDED}.
     */
    public static Object t(long timeoutMillis, jts block, jsd continuation) {
        AtomicBoolean resumed = new AtomicBoolean();
        Handler main = new Handler(Looper.getMainLooper());
        main.postDelayed(() -> {
            // compareAndSet makes the timer and the block's completion exclude each other, and
            // whichever loses does nothing.
            if (resumed.compareAndSet(false, true)) {
                continuation.e(jcw.z(new TimeoutException("Timed out after " + timeoutMillis + " ms")));
            }
        }, timeoutMillis);
        // The block gets a scope that answers jsj.a, and its completion resumes the caller with
        // its outcome, whether that is a value or a Failure.
        jsd running = ((jsv) block).c((jxc) () -> jsj.a, outcome -> {
            if (resumed.compareAndSet(false, true)) {
                continuation.e(outcome);
            }
        });
        // Starts the block on the calling thread, where it runs until its first suspension before
        // t returns.
        running.e(jqr.a);
        // The outcome only ever arrives through continuation, which may already have been resumed
        // by the time this value is returned.
        return jsk.COROUTINE_SUSPENDED;
    }
}
