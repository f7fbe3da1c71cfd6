/*
 * Final builder for extendable messages; it hands the default instance up to
 * ExtendableProtoBuilder.
 */
package unnamed;

/** Same as {@link ExtendableProtoBuilder}. */
public final class ProtoBuilderBase<M extends ExtendableMessage> extends ExtendableProtoBuilder<M> {
    public ProtoBuilderBase(M defaultInstance) {
        super(defaultInstance);
    }
}
