/*
 * Adds nothing to MessageInfo; its constructor passes all three values straight up.
 */
package unnamed;

/** Same as {@link MessageInfo}. */
public final class MessageSchemaInfo extends MessageInfo {
    public MessageSchemaInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
