/*
 * Holds two shared constant entries, both empty strings, that the message classes' field layouts
 * refer to.
 */
package unnamed;

/**
 * Enum-check entries of the message classes' field layouts ({@link MessageInfo} objects). The
 * layouts stay blank (serialization works from the declared fields), so these entries are blank
 * too.
 */
public final class FieldTypes {
    public static final Object headerKindVerifier = "";
    public static final Object statsKindVerifier = "";

    private FieldTypes() {}
}
