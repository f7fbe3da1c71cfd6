/*
 * A functional interface, so a method reference such as TaskExecutor's execute can serve as one.
 */
package unnamed;

/** Hands a task to the work runtime's background executor. */
public interface TaskDispatcher {
    void dispatch(Runnable task);
}
