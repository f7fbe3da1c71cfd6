/*
 * Maps an input kind to and from its stored number, and UNRECOGNIZED stands for a kind that has no
 * number.
 */
package unnamed;

/**
 * Kind of a user input, stored by number in the report's issueType field. FILE_NEW_BUG is a new
 * bug not yet refined into an Android, app or cross-device issue. forNumber and fromId give null
 * for a number not listed; getNumber and a() throw for UNRECOGNIZED.
 */
public enum IssueType {
    FILE_NEW_BUG(0),
    ATTACH_EXISTING(1),
    FEATURE_REQUEST(2),
    ANDROID_ISSUE(3),
    APP_ISSUE(4),
    CROSS_DEVICE_ISSUE(5),
    UNRECOGNIZED(-1);

    private final int number;

    IssueType(int number) {
        this.number = number;
    }

    public static IssueType forNumber(int number) {
        for (IssueType type : values()) {
            // UNRECOGNIZED is skipped even though its number is -1, so forNumber(-1) gives null,
            // forNumber(5) gives CROSS_DEVICE_ISSUE, and forNumber(6) gives null.
            if (type.number == number && type != UNRECOGNIZED) {
                return type;
            }
        }
        return null;
    }

    /**
     * Behaves the same as forNumber.
     */
    public static IssueType fromId(int number) {
        return forNumber(number);
    }

    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }

    /**
     * Behaves the same as getNumber, including the throw for UNRECOGNIZED.
     */
    public final int a() {
        return getNumber();
    }
}
