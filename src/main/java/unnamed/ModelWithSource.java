/*
 * Immutable pair linking a converted model to the container it was made from; both references are
 * stored as given.
 */
package unnamed;

/** A converted model together with the container it came from. */
public final class ModelWithSource {
    public final ModelContainerProto source;
    public final ConvertedModel model;

    public ModelWithSource(ModelContainerProto source, ConvertedModel model) {
        this.source = source;
        this.model = model;
    }
}
