/*
 * An enum with an explicit wire number per constant and a linear lookup from number to constant.
 */
package unnamed;

/**
 * How sure the dedup analysis is that a proposed issue duplicates a known bug. Only UNSPECIFIED
 * (wire number 0, meaning no duplicate) is told apart by the code; any other number is a
 * confidence that counts as a duplicate and reads as UNRECOGNIZED.
 */
public enum ConfidenceLevel {
    UNSPECIFIED(0),
    UNRECOGNIZED(-1);

    private final int number;

    ConfidenceLevel(int number) {
        this.number = number;
    }

    /** The level of a wire number, or null for a number that names none. */
    public static ConfidenceLevel forNumber(int number) {
        for (ConfidenceLevel value : values()) {
            // UNRECOGNIZED is skipped, so forNumber(-1) returns null like any unknown number.
            // forNumber(0) is UNSPECIFIED, and forNumber(3) is null.
            if (value.number == number && value != UNRECOGNIZED) {
                return value;
            }
        }
        return null;
    }
}
