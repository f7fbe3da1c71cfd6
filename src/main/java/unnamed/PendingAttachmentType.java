/*
 * Names three kinds of pending attachment by the numbers 0 to 2, plus UNRECOGNIZED at -1.
 */
package unnamed;

public enum PendingAttachmentType implements hzx {
    UNSPECIFIED_PENDING_UPDATE_ATTACHMENT_TYPE(0),
    MODEM_BACKUP_LOGS(1),
    CONNECTED_DEVICE_BUG_REPORTS(2),
    UNRECOGNIZED(-1);

    private final int number;

    private PendingAttachmentType(int value) {
        this.number = value;
    }

    @Override
    public final int a() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.number;
    }

    @Override
    public final String toString() {
        return Integer.toString(this.number);
    }
}
