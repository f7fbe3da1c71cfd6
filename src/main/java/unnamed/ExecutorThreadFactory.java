/*
 * Carries one setting, fixed at construction and read through its public field.
 */
package unnamed;

/**
 * What the image loader's executor threads are made with: whether their tasks may use the network
 * (when not, network access ends the process).
 */
public final class ExecutorThreadFactory {
    public final boolean detectNetworkViolations;

    public ExecutorThreadFactory(boolean detectNetworkViolations) {
        this.detectNetworkViolations = detectNetworkViolations;
    }
}
