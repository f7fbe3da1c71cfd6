/*
 * Three shared constants that layout entries point at; they are never reassigned, and the private
 * constructor keeps the class from being instantiated.
 */
package unnamed;

/**
 * Enum-check entries of the message classes' field layouts ({@link MessageInfo} objects). The
 * layouts stay blank (serialization works from the declared fields), so these entries are blank
 * too.
 */
public final class CommonConstants {
    public static final Object codeField = "";
    public static final Object enumVerifier = "";
    public static final Object kindField = "";

    private CommonConstants() {}
}
