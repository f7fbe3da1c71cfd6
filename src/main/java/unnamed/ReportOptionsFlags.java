/*
 * Exposes one flag, whether other feedback is shown, as a boolean getter.
 */
package unnamed;

/** The report option flags; ReportOptionsFlagsImpl reads them. */
public interface ReportOptionsFlags {
    boolean isShowOtherFeedback();
}
