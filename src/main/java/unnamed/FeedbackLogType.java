/*
 * Three feedback log kinds; a static block hands values() to jpx.e.
 */
package unnamed;

public enum FeedbackLogType {
    PSI_LOGS,
    PHOTOS_LOGS,
    BUG_REPORT;

    static {
        jpx.e(values());
    }
}
