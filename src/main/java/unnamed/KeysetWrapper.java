/*
 * Wraps a keyset message for the key manager.
 */
package unnamed;

/** Holds a keyset message, the set of keys that a {@link HeartBeatStore} key manager edits. */
public final class KeysetWrapper {
    private final ProtoMessage keyset;

    private KeysetWrapper(ProtoMessage keyset) {
        this.keyset = keyset;
    }

    /**
     * Stores the reference it is given, so later changes to that payload show through getKeyset.
     */
    public static KeysetWrapper fromMessage(ProtoPayload keyset) {
        return new KeysetWrapper(keyset);
    }

    public ProtoMessage getKeyset() {
        return keyset;
    }
}
