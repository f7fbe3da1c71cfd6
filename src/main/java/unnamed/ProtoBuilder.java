/*
 * Builder for ProtoMessage types; it hands the default instance up to MessageBuilder.
 */
package unnamed;

/** The builder that the message classes make (see {@link hzp} for what it does). */
public class ProtoBuilder<M extends ProtoMessage> extends MessageBuilder<M> {

    public ProtoBuilder(M defaultInstance) {
        super(defaultInstance);
    }
}
