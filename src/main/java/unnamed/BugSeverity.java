/*
 * Converts severity wire numbers and constants in both directions: a() returns a constant's
 * number, and forNumber finds the constant that has a given number.
 */
package unnamed;

/**
 * An issue's severity in the issue tracker, as a duplicate issue carries it. The wire numbers are not
 * stated by the code: unspecified is 0 and S0 to S4 follow in order.
 */
public enum BugSeverity {
    SEVERITY_UNSPECIFIED(0),
    S0(1),
    S1(2),
    S2(3),
    S3(4),
    S4(5),
    /**
     * Carries -1 only as a marker, and forNumber never returns this constant, so forNumber(-1) is
     * null.
     */
    UNRECOGNIZED(-1);

    private final int number;

    /** The wire number of this severity; UNRECOGNIZED has none. */
    public int a() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }

    BugSeverity(int number) {
        this.number = number;
    }

    /** The severity of a wire number, or null for a number that names none. */
    public static BugSeverity forNumber(int number) {
        // Walks values() in declaration order; forNumber(1) gives S0.
        for (BugSeverity value : values()) {
            if (value.number == number && value != UNRECOGNIZED) {
                return value;
            }
        }
        return null;
    }
}
