/*
 * Resolves each provider on every call and hands the results to a fresh DropBoxDeduper, so no two
 * callers share a deduper.
 */
package unnamed;

import android.content.Context;

/**
 * Builds a new DropBoxDeduper on every a() call.
 */
public final class DropBoxScanProvider implements ior {
    private final iow issueStoreProvider;
    private final iow uploaderProvider;
    private final iow contextProvider;
    private final iow clockSourceProvider;
    private final iow clockProvider;
    private final iow issueStore;
    private final iow databaseProvider;
    private final iow fingerprintProvider;

    /**
     * Argument order is context, app context, issue store, fingerprint, database, uploader, clock
     * source, clock; the casts in a() show which type each provider must yield.
     */
    public DropBoxScanProvider(iow contextProvider, iow issueStoreProvider, iow issueStore, iow fingerprintProvider, iow databaseProvider, iow uploaderProvider, iow clockSourceProvider, iow clockProvider) {
        this.contextProvider = contextProvider;
        this.issueStoreProvider = issueStoreProvider;
        this.issueStore = issueStore;
        this.fingerprintProvider = fingerprintProvider;
        this.databaseProvider = databaseProvider;
        this.uploaderProvider = uploaderProvider;
        this.clockSourceProvider = clockSourceProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final DropBoxDeduper a() {
        Context context = (Context) this.contextProvider.a();
        AppContext2 appContext2 = (AppContext2) this.issueStoreProvider.a();
        // The DatabaseHelper comes from the field issueStore (third argument), while
        // issueStoreProvider (second argument) yields the AppContext2.
        DatabaseHelper databaseHelper = (DatabaseHelper) this.issueStore.a();
        AppInfoUtil appInfoUtil = (AppInfoUtil) this.fingerprintProvider.a();
        EntryListConverter entryListConverter = (EntryListConverter) this.databaseProvider.a();
        UploadHelper uploadHelper = (UploadHelper) this.uploaderProvider.a();
        // The BugTracker is taken from clockSourceProvider and the MetricsLogger from
        // clockProvider.
        BugTracker bugTracker = (BugTracker) this.clockSourceProvider.a();
        MetricsLogger metricsLogger = (MetricsLogger) this.clockProvider.a();
        return new DropBoxDeduper(context, databaseHelper, appInfoUtil, uploadHelper, bugTracker, metricsLogger);
    }
}
