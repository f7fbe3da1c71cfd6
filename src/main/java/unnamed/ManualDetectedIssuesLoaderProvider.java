/*
 * Builds a new ManualDetectedIssuesLoader on each a() call. Instead of the generic accessor, each
 * provider it reads is cast to one concrete provider class and read through that class's own
 * method, so each field must hold exactly that type or the call fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ManualDetectedIssuesLoaderProvider implements ior<ManualDetectedIssuesLoader> {
    private final iow attachmentStoreProvider;
    private final iow settingsProvider;
    private final iow issueStoreProvider;
    private final iow clockProvider;
    private final iow contextProvider;
    private final iow databaseProvider;
    private final iow fileCacheProvider;
    private final iow formatterProvider;

    /**
     * Same parameter order as DetectedIssuesLoaderProvider: context, issue store, database,
     * attachment store, settings, file cache, formatter, clock.
     */
    public ManualDetectedIssuesLoaderProvider(iow contextProvider, iow issueStoreProvider, iow databaseProvider, iow attachmentStoreProvider, iow settingsProvider, iow fileCacheProvider, iow formatterProvider, iow clockProvider) {
        this.contextProvider = contextProvider;
        this.issueStoreProvider = issueStoreProvider;
        this.databaseProvider = databaseProvider;
        this.attachmentStoreProvider = attachmentStoreProvider;
        this.settingsProvider = settingsProvider;
        this.fileCacheProvider = fileCacheProvider;
        this.formatterProvider = formatterProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final ManualDetectedIssuesLoader a() {
        Context context = ((ContextProvider) this.contextProvider).getContext();
        DatabaseHelper databaseHelper = ((ReportProvider) this.issueStoreProvider).a();
        DetectedIssueUtil detectedIssueUtil = ((DetectedIssueUtilFactory) this.attachmentStoreProvider).a();
        IssueServiceClient issueServiceClient = ((ClientProvider) this.settingsProvider).a();
        ProfileFeatures profileFeatures = ((BugReportArchiveProvider) this.fileCacheProvider).provideProfileFeatures();
        IssueBodyCreator issueBodyCreator = ((SettingsProvider) this.formatterProvider).a();
        MetricsLogger metricsLogger = ((DataStoreProvider) this.clockProvider).getDataStore();
        // Collaborators pass straight through to DetectedIssuesLoader's constructor via super, so
        // this order must track that constructor.
        return new ManualDetectedIssuesLoader(context, databaseHelper, detectedIssueUtil, issueServiceClient, profileFeatures, issueBodyCreator, metricsLogger);
    }
}
