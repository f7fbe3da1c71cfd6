/*
 * Maps priority numbers to constants in both directions: a() gives a constant's number, and
 * forNumber scans values() for a number but never returns UNRECOGNIZED.
 */
package unnamed;

/**
 * An issue's priority in the issue tracker, as a duplicate issue carries it. The wire numbers are not
 * stated by the code: unspecified is 0 and P0 to P4 follow in order.
 */
public enum BugPriority {
    PRIORITY_UNSPECIFIED(0),
    P0(1),
    P1(2),
    P2(3),
    P3(4),
    P4(5),
    /**
     * -1 only marks unknown values; forNumber skips this constant, so forNumber(-1) is null.
     */
    UNRECOGNIZED(-1);

    private final int number;

    /** The wire number of this priority; UNRECOGNIZED has none. */
    public int a() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }

    BugPriority(int number) {
        this.number = number;
    }

    /** The priority of a wire number, or null for a number that names none. */
    public static BugPriority forNumber(int number) {
        // A linear scan over seven constants; for example, forNumber(3) returns P2.
        for (BugPriority value : values()) {
            if (value.number == number && value != UNRECOGNIZED) {
                return value;
            }
        }
        return null;
    }
}
