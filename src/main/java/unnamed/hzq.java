/*
 * Parser subclass that only hands its default instance on to ibd's constructor.
 */
package unnamed;

/** Same as {@link DefaultInstanceParser}, for the messages that use the name {@link ibd}. */
public final class hzq extends ibd {
    public hzq(ProtoMessage defaultInstance) {
        super(defaultInstance);
    }
}
