/*
 * Maps the stored numbers 0 to 3 to status values and back. UNRECOGNIZED, -1, stands for any
 * number outside that range and has no number of its own.
 */
package unnamed;

/**
 * Where the duplicate analysis of a detected issue stands, as its message stores it: not started,
 * found a duplicate, found none, or failed (retried after a while).
 */
public enum DuplicateStatus implements hzx {
    NOT_STARTED(0),
    DUPLICATE(1),
    NO_DUPLICATE(2),
    FAILED(3),
    UNRECOGNIZED(-1);

    private final int number;

    private DuplicateStatus(int value) {
        this.number = value;
    }

    /** The status stored as the number, or null for a number that is none of them. */
    public static DuplicateStatus forNumber(int value) {
        switch (value) {
            case 0:
                return NOT_STARTED;
            case 1:
                return DUPLICATE;
            case 2:
                return NO_DUPLICATE;
            case 3:
                return FAILED;
            default:
                // This also returns null for -1, so forNumber never returns UNRECOGNIZED.
                return null;
        }
    }

    @Override
    public final int a() {
        if (this == UNRECOGNIZED) {
            // For example, FAILED.a() gives 3, but UNRECOGNIZED.a() throws instead of giving back
            // -1.
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.number;
    }

    @Override
    public final String toString() {
        // Prints the number, so UNRECOGNIZED prints -1 even though a throws for it.
        return Integer.toString(this.number);
    }
}
