package unnamed;

/**
 * Builds a message of one class. The builder fills a mutable instance; {@link #build()} freezes
 * it and hands it out, and the next change first copies it ({@link #copyOnWrite()}), so a built
 * message never changes. Callers set fields directly on {@link #instance} after making sure that
 * it is mutable.
 */
public class ProtoBuilder<M extends ProtoMessage> {

    private final M defaultInstance;

    /** The message being built. {@link #message} is the same object. */
    public M instance;

    /** Same as {@link #instance}. */
    public M message;

    /** Same as {@link #instance}, where the built message is a {@link GeneratedMessage}. */
    public GeneratedMessage b;

    @SuppressWarnings("unchecked")
    public ProtoBuilder(M defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            throw new IllegalStateException("Default instance must be immutable.");
        }
        setInstance((M) defaultInstance.newMutableInstance());
    }

    /** Points every name of the built message at {@code message}. */
    void setInstance(M message) {
        this.instance = message;
        this.message = message;
        this.b = message instanceof GeneratedMessage ? (GeneratedMessage) message : null;
    }

    /** Replaces the built message with a mutable copy of itself. */
    @SuppressWarnings("unchecked")
    public final void copyOnWrite() {
        M copy = (M) defaultInstance.newMutableInstance();
        MessageCodec.merge(copy, instance);
        setInstance(copy);
    }

    /** Same as {@link #copyOnWrite()}. */
    public final void makeMutable() {
        copyOnWrite();
    }

    /** Same as {@link #copyOnWrite()}. */
    public final void makeMutableCopy() {
        copyOnWrite();
    }

    /** Makes the built message mutable if it is not (after {@link #build()}). */
    public final void ensureMutable() {
        if (!instance.isMutable()) {
            copyOnWrite();
        }
    }

    /** Merges the set fields of {@code other} into the built message. */
    public ProtoBuilder<M> mergeFrom(M other) {
        if (defaultInstance.equals(other)) {
            return this;
        }
        ensureMutable();
        MessageCodec.merge(instance, other);
        return this;
    }

    /** Freezes the built message and returns it, without checking required fields. */
    public M buildPartial() {
        if (instance.isMutable()) {
            instance.makeImmutable();
        }
        return instance;
    }

    /** Freezes the built message and returns it. */
    public final M build() {
        M result = buildPartial();
        if (!result.isInitialized()) {
            throw new IllegalStateException("Message missing required fields");
        }
        return result;
    }
}
