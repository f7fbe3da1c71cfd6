/*
 * Adds nothing to MessageInfo; callers get the same three stored values.
 */
package unnamed;

/** Same as {@link MessageInfo}. */
public final class MessageLayout extends MessageInfo {
    public MessageLayout(ProtoMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
