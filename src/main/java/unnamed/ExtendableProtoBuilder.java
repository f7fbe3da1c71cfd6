/*
 * Each change copies the instance's extension map into a new LinkedHashMap, edits the copy and
 * assigns it back, so a map already handed out is never changed and insertion order is kept.
 * Writes call ensureMutable first; reads do not.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds an {@link ExtendableMessage}; also sets, reads and clears its extensions. */
public class ExtendableProtoBuilder<M extends ExtendableMessage> extends ProtoBuilder<M> {

    public ExtendableProtoBuilder(M defaultInstance) {
        super(defaultInstance);
    }

    /** Sets the extension named by {@code key} to {@code value}. */
    public final ExtendableProtoBuilder<M> setExtension(ExtensionKey key, ProtoMessage value) {
        // Null is refused rather than stored, so a null from the map in getExtension only ever
        // means the extension is absent.
        if (value == null) {
            throw new NullPointerException("Extension value is null");
        }
        ensureMutable();
        Map<Integer, ProtoMessage> extensions = new LinkedHashMap<>(instance.extensions);
        // Putting the same number again replaces the earlier value.
        extensions.put(key.number, value);
        instance.extensions = extensions;
        return this;
    }

    /** The extension named by {@code key}, or its default when it is not set. */
    public final ProtoMessage getExtension(ExtensionKey key) {
        ProtoMessage value = instance.extensions.get(key.number);
        return value != null ? value : key.defaultValue;
    }

    /** Removes the extension named by {@code key}. */
    public final ExtendableProtoBuilder<M> clearExtension(ExtensionKey key) {
        ensureMutable();
        Map<Integer, ProtoMessage> extensions = new LinkedHashMap<>(instance.extensions);
        extensions.remove(key.number);
        instance.extensions = extensions;
        return this;
    }
}
