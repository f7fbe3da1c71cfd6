package unnamed;

/** Same as {@link ProtoBuilder}, with some of its members under other names. */
public class MessageBuilder<M extends ProtoMessage> extends ProtoBuilder<M> {

    public MessageBuilder(M defaultInstance) {
        super(defaultInstance);
    }

    /** Same as {@link #copyOnWrite()}. */
    public final void o() {
        copyOnWrite();
    }

    /** Same as {@link #build()}. */
    public final M l() {
        return build();
    }

    /** Same as {@link #mergeFrom}. */
    public final MessageBuilder<M> r(M other) {
        mergeFrom(other);
        return this;
    }
}
