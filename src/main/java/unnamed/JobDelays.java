/*
 * Holds the fixed delays of the app's one-off jobs; it has no instances.
 */
package unnamed;

import java.time.Duration;

/** Delays of the app's one-off jobs. */
public final class JobDelays {
    /** How long the hygiene job waits after a deep link was handled: ten minutes. */
    public static final Duration DEFAULT_DELAY = Duration.ofMinutes(10L);

    private JobDelays() {
    }
}
