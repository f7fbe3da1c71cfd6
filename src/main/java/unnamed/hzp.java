package unnamed;

/** Same as {@link MessageBuilder}. */
public class hzp<M extends ProtoMessage> extends MessageBuilder<M> {

    public hzp(M defaultInstance) {
        super(defaultInstance);
    }
}
