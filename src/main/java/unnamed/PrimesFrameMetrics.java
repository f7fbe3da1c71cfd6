/*
 * Holds one static Logger, created when the class loads and shared by all callers; the class
 * cannot be instantiated.
 */
package unnamed;

/** The log of the jank (frame metrics) collection, whose warnings are written through {@link #LOGGER}. */
public final class PrimesFrameMetrics {
    public static final Logger LOGGER = Logger.forName("com/google/android/libraries/performance/primes/metrics/jank/FrameMetricServiceImpl");

    private PrimesFrameMetrics() {}
}
