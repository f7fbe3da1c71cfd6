package unnamed;

/**
 * Static access to the app's own flags that screens read without a component. Each call asks its
 * flag again.
 */
public final class Clock2 {
    /** The name of the quick-settings tile that the "file bugs faster" tip points the user to. */
    private static final Flag fasterBugReportText =
        new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug"))
            .unlocked()
            .withDefaults()
            .stringFlag("HelpfulTipsControl__faster_bug_report_tile_name", "Bug reporter");

    private Clock2() {}

    /** The tile name shown in the "file bugs faster" tip. */
    public static String getFasterBugReportText() {
        return (String) fasterBugReportText.get();
    }
}
