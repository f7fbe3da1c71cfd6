/*
 * Exception subclass that only passes its message to InvalidProtocolException's constructor.
 */
package unnamed;

/** Same as {@link InvalidProtocolException}. */
public class iag extends InvalidProtocolException {
    public iag(String message) {
        super(message);
    }
}
