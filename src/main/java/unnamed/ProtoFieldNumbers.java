/*
 * Helper that cannot be instantiated and holds the named enum-check entries that the message
 * layouts refer to. Each entry is a final Object, so a layout always sees the same object for a
 * given name.
 */
package unnamed;

/**
 * Enum-check entries of the message classes' field layouts ({@link MessageInfo} objects). The
 * layouts stay blank (serialization works from the declared fields), so these entries are blank
 * too.
 */
public final class ProtoFieldNumbers {
    public static final Object listFirstEnumVerifier = "";
    public static final Object listSecondEnumVerifier = "";
    public static final Object progressFirstEnumVerifier = "";
    public static final Object progressSecondEnumVerifier = "";
    public static final Object settingsEnumVerifier = "";
    public static final Object stringMessageEnumVerifier = "";

    private ProtoFieldNumbers() {}
}
