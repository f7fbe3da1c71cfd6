/*
 * Pairs a model's name with its bytes; the array is kept as given, not copied.
 */
package unnamed;

/** The other form a model is sent in: its name and the serialized model. */
public final class AlternateModelProto {
    public final String name;
    public final byte[] data;

    public AlternateModelProto(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
