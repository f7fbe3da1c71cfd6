/*
 * Each constant carries an explicit number returned by getNumber, so the stored metric values stay
 * fixed when constants are reordered, unlike ordinal().
 */
package unnamed;

/** The upload events that the upload notifications log, with the numbers that the metrics store. */
public enum EventCode implements IdentifiedByCode {
    SEND_BUG_REPORT_SUCCESS_TERESA(1),
    SEND_BUG_REPORT_FAILED_JOB_CANCELLED(2),
    SEND_UPLOAD_IO_TOTAL_TIME(3),
    ATTACH_APP_INFO_TOTAL(4),
    ATTACH_APP_INFO_NON_MANDATORY(5);

    private final int number;

    EventCode(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }
}
