package unnamed;

/** Same as {@link ProtoMessage}, with some of its members under other names. */
public abstract class GeneratedMessage extends ProtoMessage {

    /** Same as {@link #isMutable()}. */
    public final boolean I() {
        return isMutable();
    }

    /** A new builder of this message's class. */
    @SuppressWarnings("unchecked")
    public final <M extends ProtoMessage> hzp<M> t() {
        return new hzp<>((M) getDefaultInstanceForType());
    }
}
