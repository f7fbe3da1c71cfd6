/*
 * All five flags come from one builder for the betterbug namespace, made once in the static
 * initializer, and every default is false. Each getter unboxes the result of Flag.get(), so a null
 * value would throw NullPointerException.
 */
package unnamed;

/**
 * Static access to the IssueBody__ flags, which shape the text of a filed issue. Each getter reads
 * through Flag.get() on each call; every flag stays off until its value says otherwise.
 */
public final class FeatureFlags4 {
    private static final Flag logContent;
    private static final Flag attachExistingLabels;
    private static final Flag newFormat;
    private static final Flag markReproducibleOnDate;
    private static final Flag traceInBugBody;

    static {
        // scoped() and locked() are applied before any flag is created, so all five flags share
        // those settings.
        FlagsBuilder builder = new FlagsBuilder(FlagsNamespace.of("com.google.android.apps.betterbug")).scoped().locked();
        logContent = builder.createBoolean("IssueBody__enable_log_content", false);
        attachExistingLabels = builder.createBoolean("IssueBody__enable_attach_existing_labels", false);
        newFormat = builder.createBoolean("IssueBody__enable_new_format", false);
        markReproducibleOnDate = builder.createBoolean("IssueBody__mark_reproducible_on_date", false);
        traceInBugBody = builder.createBoolean("IssueBody__enable_trace_in_bug_body", false);
    }

    private FeatureFlags4() {}

    /** Whether the report's log text goes into the issue body. */
    public static boolean isLogContentEnabled() {
        return (boolean) logContent.get();
    }

    /** Whether reports added to an existing issue use their own headings for frequency and severity. */
    public static boolean isAttachExistingLabelsEnabled() {
        return (boolean) attachExistingLabels.get();
    }

    /** Whether the body uses the new form's headings (such as "Symptoms" for the symptom list). */
    public static boolean isNewFormat() {
        // Read again on each call, so a change to the flag's value shows up in the next call.
        return (boolean) newFormat.get();
    }

    /** Whether a pre-uploaded trace is previewed under the heading that says it is in the body. */
    public static boolean isTraceInBugBody() {
        return (boolean) traceInBugBody.get();
    }

    /** Whether picking the date on which the bug happened marks the report reproducible. */
    public static boolean shouldMarkReproducible() {
        // The getter's name differs from its flag: shouldMarkReproducible reads
        // IssueBody__mark_reproducible_on_date.
        return (boolean) markReproducibleOnDate.get();
    }
}
