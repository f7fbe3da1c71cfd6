/*
 * Looks up a status constant by number with a linear scan over values(). There is no accessor for
 * the number and no constant for unknown values.
 */
package unnamed;

/**
 * Status of an issue on the issue tracker, as its number comes back in issue data. Callers match
 * on the constant's name (for example "ASSIGNED"); a number not listed here gives null.
 */
public enum BugStatus {
    STATUS_UNSPECIFIED(0),
    NEW(1),
    ASSIGNED(2),
    ACCEPTED(3),
    FIXED(4),
    VERIFIED(5),
    NOT_REPRODUCIBLE(6),
    INTENDED_BEHAVIOR(7),
    OBSOLETE(8),
    INFEASIBLE(9),
    DUPLICATE(10);

    private final int number;

    BugStatus(int number) {
        this.number = number;
    }

    public static BugStatus forNumber(int number) {
        for (BugStatus status : values()) {
            // Numbers are unique, so the first match is the only one; forNumber(4) returns FIXED.
            if (status.number == number) {
                return status;
            }
        }
        return null;
    }
}
