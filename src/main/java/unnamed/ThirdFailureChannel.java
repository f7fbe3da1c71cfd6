/*
 * Holds one shared FailureChannel, created when the class loads.
 */
package unnamed;

/** The third of the three channels that failure callbacks are posted on. */
public final class ThirdFailureChannel {
    public static final FailureChannel channel = new FailureChannel();

    private ThirdFailureChannel() {}
}
