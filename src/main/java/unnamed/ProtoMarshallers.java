/*
 * Settings shared by all marshallers. The field is volatile, so a registry set on one thread is
 * visible to parses on other threads.
 */
package unnamed;

/** Settings shared by the {@link ProtoMarshaller}s. */
public final class ProtoMarshallers {
    /** The extensions that responses are parsed with. */
    public static volatile ExtensionRegistry extensionRegistry = ExtensionRegistry.DEFAULT;

    private ProtoMarshallers() {
    }
}
