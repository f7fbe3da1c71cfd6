/*
 * Shared guard that InkEngine uses to run queued tasks and flush actions without letting one
 * failure abort the rest.
 */
package unnamed;

/** Runs engine tasks. */
public final class InkTasks {
    private InkTasks() {}

    /** Runs the task; an exception it throws is logged, so the tasks after it still run. */
    public static void runSafely(Runnable task) {
        try {
            task.run();
        } catch (RuntimeException e) {
            InkEngine.logger.atSevere().withCause(e)
                .withInjectedLogSite("com/google/research/ink/core/SEngineView", "release", 0, "SEngineView.java")
                .log("Engine task failed");
        }
    }
}
