/*
 * Holds only two static constants, one for each verifier name, plus a private constructor so that
 * no instance is ever made.
 */
package unnamed;

/**
 * Enum-check entries of the message classes' field layouts ({@link MessageInfo} objects). The
 * layouts stay blank (serialization works from the declared fields), so these entries are blank
 * too.
 */
public final class BugEnumVerifiers {
    public static final Object PRIORITY_VERIFIER = "";
    public static final Object SEVERITY_VERIFIER = "";

    private BugEnumVerifiers() {}
}
