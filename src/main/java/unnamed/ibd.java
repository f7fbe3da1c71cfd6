/*
 * Parser type that only passes the default instance to MessageParser's constructor.
 */
package unnamed;

/** Same as {@link MessageParser}. */
public class ibd extends MessageParser {
    public ibd(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
