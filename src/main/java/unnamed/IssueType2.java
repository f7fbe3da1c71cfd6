/*
 * Enum of issue kinds, each holding its wire number; getNumber refuses UNRECOGNIZED, which holds
 * -1, while toString prints the number itself, so UNRECOGNIZED prints "-1".
 */
package unnamed;

public enum IssueType2 implements IdentifiedByCode {
    UNKNOWN_ISSUE_TYPE(0),
    ATTACH_EXISTING(1),
    FEATURE_REQUEST(2),
    ANDROID_ISSUE(3),
    APP_ISSUE(4),
    CONNECTED_DEVICE_ISSUE(5),
    UNRECOGNIZED(-1);

    private final int value;

    private IssueType2(int value) {
        this.value = value;
    }
    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Override
    public final String toString() {
        return Integer.toString(value);
    }
}
