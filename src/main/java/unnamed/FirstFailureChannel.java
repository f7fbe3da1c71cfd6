/*
 * Holds one FailureChannel, made when the class loads and shared by every caller.
 */
package unnamed;

/** The first of the three channels that failure callbacks are posted on. */
public final class FirstFailureChannel {
    public static final FailureChannel channel = new FailureChannel();

    private FirstFailureChannel() {}
}
