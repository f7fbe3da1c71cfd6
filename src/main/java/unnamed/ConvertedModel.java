/*
 * Brings two model message types into one byte holder through two static factories; the
 * constructor is private.
 */
package unnamed;

/** A model read from either of its message forms, kept as its serialized bytes. */
public final class ConvertedModel {
    public final byte[] data;

    private ConvertedModel(byte[] data) {
        this.data = data;
    }

    public static ConvertedModel fromModelProto(ModelProto model) {
        return new ConvertedModel(model.toByteArray());
    }

    public static ConvertedModel fromAlternateModelProto(AlternateModelProto model) {
        // The message's byte array is stored directly, so the holder shares it rather than copying
        // it.
        return new ConvertedModel(model.data);
    }
}
