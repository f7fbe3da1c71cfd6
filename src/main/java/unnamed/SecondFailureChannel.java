/*
 * Holds one shared FailureChannel in a static field; the private constructor keeps the class from
 * being instantiated.
 */
package unnamed;

/** The second of the three channels that failure callbacks are posted on. */
public final class SecondFailureChannel {
    public static final FailureChannel channel = new FailureChannel();

    private SecondFailureChannel() {}
}
