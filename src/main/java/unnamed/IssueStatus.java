/*
 * Pairs each issue status constant with a fixed number. forNumber goes from a number to a constant
 * and a() goes from a constant to a number; UNRECOGNIZED is reachable by neither.
 */
package unnamed;

public enum IssueStatus implements hzx {
    DRAFT(0),
    COMPLETED(1),
    IN_TRANSIT(2),
    QUEUED(3),
    BUGREPORT_PENDING(4),
    /**
     * Declared out of numeric order, so its ordinal is 5 while its number is 13; use a() or
     * forNumber, not ordinal(), to get numbers.
     */
    TEST_PENDING(13),
    FIXED(5),
    CLOSED(6),
    DUPLICATED(7),
    QUEUED_SCOTTY(8),
    PENDING_SCOTTY(9),
    FAILED(10),
    RECORDING(11),
    CAPTURING(12),
    AI_ANALYSIS_PENDING(14),
    HUMAN_REVIEW_PENDING(15),
    UNRECOGNIZED(-1);

    private final int number;

    private IssueStatus(int value) {
        this.number = value;
    }

    /**
     * Returns null, not UNRECOGNIZED, for any value outside 0 to 15, for example -1 or 16.
     */
    public static IssueStatus forNumber(int value) {
        switch (value) {
            case 0: {
                return DRAFT;
            }
            case 1: {
                return COMPLETED;
            }
            case 2: {
                return IN_TRANSIT;
            }
            case 3: {
                return QUEUED;
            }
            case 4: {
                return BUGREPORT_PENDING;
            }
            case 5: {
                return FIXED;
            }
            case 6: {
                return CLOSED;
            }
            case 7: {
                return DUPLICATED;
            }
            case 8: {
                return QUEUED_SCOTTY;
            }
            case 9: {
                return PENDING_SCOTTY;
            }
            case 10: {
                return FAILED;
            }
            case 11: {
                return RECORDING;
            }
            case 12: {
                return CAPTURING;
            }
            case 13: {
                return TEST_PENDING;
            }
            case 14: {
                return AI_ANALYSIS_PENDING;
            }
            case 15: {
                return HUMAN_REVIEW_PENDING;
            }
        }
        return null;
    }

    @Override
    public final int a() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.number;
    }

    /**
     * Prints the number, so TEST_PENDING.toString() is "13"; name() still gives the constant name,
     * and UNRECOGNIZED prints -1 without throwing.
     */
    @Override
    public final String toString() {
        return Integer.toString(this.number);
    }
}
