/*
 * Defines four app flags as static constants, all built the same way in one package namespace,
 * unlocked and with defaults, and gives each a static getter that casts the flag's value to its
 * type. warmUp reads three of them early; the tile-name flag is first read only by its getter.
 */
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

    /** Whether the deeplink privacy notices label their link with the send-feedback title. */
    private static final Flag sendFeedbackLearnMoreTitle =
        new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug"))
            .unlocked()
            .withDefaults()
            .booleanFlag("AppControl__use_send_feedback_learn_more_title", false);

    /**
     * Whether a companion-app report opens the deeplink intermediate screen and clears its waiting
     * report on the executor, rather than the report form and the queued delete.
     */
    private static final Flag newCompanionAppFlow =
        new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug"))
            .unlocked()
            .withDefaults()
            .booleanFlag("CrossDeviceIssueControl__use_new_companion_app_flow", false);

    /** Whether the bug dialog's Android button reads "platform issue" instead of "Android issue". */
    private static final Flag alternateAndroidIssueLabel =
        new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug"))
            .unlocked()
            .withDefaults()
            .booleanFlag("AppControl__use_alternate_android_issue_label", false);

    /**
     * Private so the class is used only through its static methods.
     */
    private Clock2() {}

    public static boolean useAlternateAndroidIssueLabel() {
        // The cast unboxes the value, so this flag must hold a Boolean.
        return (Boolean) alternateAndroidIssueLabel.get();
    }

    /** Reads the flags once ahead of the screens that show them, so the first read is not late. */
    public static void warmUp() {
        // The values are discarded; only the reads matter. The tile-name flag is not read here.
        sendFeedbackLearnMoreTitle.get();
        newCompanionAppFlow.get();
        alternateAndroidIssueLabel.get();
    }

    public static boolean useSendFeedbackLearnMoreTitle() {
        // Cast to Boolean and unboxed like the other boolean getters.
        return (Boolean) sendFeedbackLearnMoreTitle.get();
    }

    public static boolean useNewCompanionAppFlow() {
        // Read again on every call, so a flow that checks it twice may see two values.
        return (Boolean) newCompanionAppFlow.get();
    }

    /** The tile name shown in the "file bugs faster" tip. */
    public static String getFasterBugReportText() {
        // The default, used when nothing else is set, is "Bug reporter".
        return (String) fasterBugReportText.get();
    }
}
