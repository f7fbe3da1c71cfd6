package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for the app library's executors registrar: the library's shared executors, each made
 * on first use.
 */
public class ExecutorsRegistrar {

    /** Executor for background work. */
    public static final LazyExecutor a = new LazyExecutor(4);
    /** Executor for light work. */
    public static final LazyExecutor b = new LazyExecutor(Runtime.getRuntime().availableProcessors());
    /** Executor for blocking work. */
    public static final LazyExecutor c = new LazyExecutor(16);

    /** A scheduled executor with a fixed number of threads, made on first use. */
    public static final class LazyExecutor {

        private final int threads;
        private ScheduledExecutorService executor;

        LazyExecutor(int threads) {
            this.threads = threads;
        }

        public synchronized ScheduledExecutorService a() {
            if (executor == null) {
                executor = Executors.newScheduledThreadPool(threads);
            }
            return executor;
        }
    }
}
