/*
 * Holds the extension map that ExtendableProtoBuilder copies, edits and assigns back; it starts as
 * the shared immutable empty map, so it must be replaced, never changed in place.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * A message that carries extensions: messages of other classes, each under its
 * {@link ExtensionKey}'s number. They are part of the message's fields, so they are serialized
 * with it.
 */
public abstract class ExtendableMessage extends hzv {
    /** The extensions set, by number. Replaced, never changed, once the message is frozen. */
    public Map<Integer, ProtoMessage> extensions = Collections.emptyMap();

    ExtendableMessage() {
    }
}
