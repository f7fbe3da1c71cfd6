/*
 * Lazily creates one single-thread executor and hands the same one to every caller, so survey
 * requests run one at a time in the order they are submitted.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The one background thread that survey requests run on. */
public final class SurveyExecutors {
    private static ExecutorService executor;

    private SurveyExecutors() {
    }

    /**
     * Synchronized, so two callers racing on first use cannot each create an executor.
     */
    public static synchronized ExecutorService get() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }
}
