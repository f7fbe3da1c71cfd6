/*
 * Each queue owns one single-thread executor, so its calls run one at a time in the order
 * enqueued.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the calls of one sign-in client in order, off the main thread.
 */
public class ApiCallQueue {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void enqueue(Runnable call) {
        executor.execute(call);
    }
}
