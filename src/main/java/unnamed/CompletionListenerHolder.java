/*
 * The listener field is not final, so it can be replaced after construction; each holder gets its
 * own lock object.
 */
package unnamed;

/**
 * Holds a completion listener of a task; {@link TaskRunnable3}'s default kind reads it under the
 * lock and calls it with the completed task.
 */
public final class CompletionListenerHolder {
    public final Object lock = new Object();
    public ResultCallback2 listener;

    public CompletionListenerHolder(ResultCallback2 listener) {
        this.listener = listener;
    }
}
