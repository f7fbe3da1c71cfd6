/*
 * Only passes the message's default instance up to its base builder.
 */
package unnamed;

/** Same as {@link hzp}. */
public abstract class MessageBuilder<M extends ProtoMessage> extends hzp<M> {

    MessageBuilder(M defaultInstance) {
        super(defaultInstance);
    }
}
