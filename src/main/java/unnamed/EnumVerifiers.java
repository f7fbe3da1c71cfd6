/*
 * Four Object constants that all hold the same blank string, in a class that cannot be
 * instantiated.
 */
package unnamed;

/**
 * Enum-check entries of the message classes' field layouts ({@link MessageInfo} objects). The
 * layouts stay blank (serialization works from the declared fields), so these entries are blank
 * too.
 */
public final class EnumVerifiers {
    public static final Object PLATFORM_VERIFIER = "";
    public static final Object STATUS_CODE_VERIFIER = "";
    public static final Object UPLOAD_BUG_RESPONSE_VERIFIER = "";
    public static final Object VERSION_CODE_VERIFIER = "";

    private EnumVerifiers() {}
}
