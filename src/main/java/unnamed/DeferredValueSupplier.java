/*
 * Returns one object from a ComponentHolder, chosen by an integer mode fixed at construction, so
 * that a single Provider2 class can stand in for many providers. Nothing is cached. Every get()
 * call asks the holder again, so whether the same object comes back each time depends on the
 * holder's getters.
 */
package unnamed;

public final class DeferredValueSupplier implements Provider2 {
    private final ComponentHolder source;
    private final int mode;

    /**
     * Both values are stored as given. The mode is not checked here, and get() handles every value
     * it does not list.
     */
    public DeferredValueSupplier(ComponentHolder bugReportComponent, int categoryID) {
        this.mode = categoryID;
        this.source = bugReportComponent;
    }

    @Override
    public final Object get() {
        // Many modes share a getter. Modes 1, 6, 8, 12, 14, 16 and any unlisted mode return the
        // intent that opens the Play services settings, modes 5, 7, 9, 13, 15 and 17 whether Play
        // services are there, and 18 and 19 the context. An unknown mode never throws.
        switch (mode) {
            // Example: new DeferredValueSupplier(holder, 0).get() returns
            // holder.getIssueBodyCreator(). Mode 2 gives bugTracker(), 3 the issue service client,
            // 4 the upload helper, 10 the application and 11 the bug report file utility.
            case 0: {
                return this.source.getIssueBodyCreator();
            }
            case 1: {
                return this.source.getGcoreSettingsIntent();
            }
            case 2: {
                return this.source.bugTracker();
            }
            case 3: {
                return this.source.getIssueServiceClient();
            }
            case 4: {
                return this.source.uploadHelper();
            }
            case 5: {
                return this.source.getGcoreAvailability();
            }
            case 6: {
                return this.source.getGcoreSettingsIntent();
            }
            case 7: {
                return this.source.getGcoreAvailability();
            }
            case 8: {
                return this.source.getGcoreSettingsIntent();
            }
            case 9: {
                return this.source.getGcoreAvailability();
            }
            case 10: {
                return this.source.getApplication();
            }
            case 11: {
                return this.source.getBugReportFileUtil();
            }
            case 12: {
                return this.source.getGcoreSettingsIntent();
            }
            case 13: {
                return this.source.getGcoreAvailability();
            }
            case 14: {
                return this.source.getGcoreSettingsIntent();
            }
            case 15: {
                return this.source.getGcoreAvailability();
            }
            case 16: {
                return this.source.getGcoreSettingsIntent();
            }
            case 17: {
                return this.source.getGcoreAvailability();
            }
            case 18: {
                return this.source.getContext();
            }
            case 19: {
                return this.source.getContext();
            }
            // Mode 20 or -1 lands here and gives the same result as mode 1.
            default: {
                return this.source.getGcoreSettingsIntent();
            }
        }
    }
}
