/*
 * Thin holder giving access to the shared WorkProcessor; it adds no logic.
 */
package unnamed;

/** Starts and stops stored work through the {@link WorkProcessor}. */
public final class WorkLauncher {
    public final WorkProcessor processor;

    public WorkLauncher(WorkProcessor processor) {
        this.processor = processor;
    }
}
