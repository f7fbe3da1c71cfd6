/*
 * Builds a star-status request from the sheet's duplicate issue id and the on flag, then hands it
 * to the sheet's session store.
 */
package unnamed;

/**
 * Background work of a bottom sheet that takes an on/off value. Action 2 stars (on) or unstars
 * (off) the sheet's possible duplicate issue on the issue tracker, by its id.
 */
public final class SwitchFlagRunnable implements Runnable {
    private final CustomBottomSheet sheet;
    private final boolean on;
    private final int action;

    public SwitchFlagRunnable(CustomBottomSheet sheet, boolean on, int action) {
        this.sheet = sheet;
        this.on = on;
        this.action = action;
    }

    @Override
    public void run() {
        // Only action 2 exists; any other value throws before anything is built.
        if (action != 2) {
            throw new IllegalArgumentException("Unknown action " + action);
        }
        MessageBuilder builder = CounterMetrics.DEFAULT_INSTANCE.t();
        // Fields are written directly on builder.instance below, so copyOnWrite runs first
        // whenever instance.I() is false.
        if (!builder.instance.I()) {
            builder.copyOnWrite();
        }
        CounterMetrics request = (CounterMetrics) builder.instance;
        // Bit 1 goes with the issue id in totalBytes, bit 2 with the star state in complete.
        request.count |= 3;
        request.totalBytes = sheet.duplicateIssue.issueId;
        request.complete = on;
        sheet.sessionStore.updateStarIssueStatus((CounterMetrics) builder.build());
    }
}
