/*
 * Immutable pair of a case number and a payload of type Object; payloadCase says what payload
 * holds before it is cast.
 */
package unnamed;

/** Holds one model; payloadCase 1 means the payload is a {@link ModelProto}. */
public final class ModelContainerProto {
    public final int payloadCase;
    public final Object payload;

    public ModelContainerProto(int payloadCase, Object payload) {
        this.payloadCase = payloadCase;
        this.payload = payload;
    }
}
