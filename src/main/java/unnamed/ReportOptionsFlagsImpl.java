/*
 * Backs isShowOtherFeedback with one static boolean flag, registered once when the class is
 * initialized.
 */
package unnamed;

public final class ReportOptionsFlagsImpl implements ReportOptionsFlags {
    public static final Flag showOtherFeedback;

    static {
        FlagsBuilder flagsBuilder = new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug")).unlocked().withDefaults();
        // Registered with a literal of true.
        showOtherFeedback = flagsBuilder.booleanFlag("ReportOptionsControl__show_other_feedback", true);
    }

    @Override
    public final boolean isShowOtherFeedback() {
        return (Boolean) showOtherFeedback.get();
    }
}
