/*
 * Callers get no result or error through this call.
 */
package unnamed;

/** Told when a task it tracks is done, whether the task succeeded or threw. */
public interface TaskTracker {
    void onTaskDone();
}
