/*
 * Message info that only passes the default instance, the info string and the objects upward.
 */
package unnamed;

/** Same as {@link MessageInfo}. */
public final class ibh extends MessageInfo {
    public ibh(ProtoMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
