/*
 * Execution context that pairs an executor with a cancel flag, which juk.J checks before starting
 * a block.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Where launched blocks run: {@link #a}, the default, is the main thread. */
public final class jsj {
    /**
     * Handler::post used as an Executor queues each task on the main looper.
     */
    public static final jsj a = new jsj(new Handler(Looper.getMainLooper())::post);

    /** Runs each step of a block. */
    final Executor dispatcher;

    /** Set once the context is called off (see {@link jxf#j}). */
    volatile boolean cancelled;

    jsj(Executor dispatcher) {
        this.dispatcher = dispatcher;
    }
}
