/*
 * Builds a new DetectedIssuesLoader on every a() call, resolving each collaborator from its
 * provider at that moment. The constructor takes providers in a different order from the loader's
 * own constructor, so the mapping in a() is the place to check when either signature changes.
 */
package unnamed;

import android.content.Context;

public final class DetectedIssuesLoaderProvider implements ior {
    private final iow attachmentStoreProvider;
    private final iow settingsProvider;
    private final iow issueStoreProvider;
    private final iow clockProvider;
    private final iow contextProvider;
    private final iow databaseProvider;
    private final iow fileCacheProvider;
    private final iow formatterProvider;

    /**
     * Callers pass providers in this order: context, issue store, database, attachment store,
     * settings, file cache, formatter, clock.
     */
    public DetectedIssuesLoaderProvider(iow contextProvider, iow issueStoreProvider, iow databaseProvider, iow attachmentStoreProvider, iow settingsProvider, iow fileCacheProvider, iow formatterProvider, iow clockProvider) {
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
    public final DetectedIssuesLoader a() {
        Context context = (Context) this.contextProvider.a();
        DatabaseHelper databaseHelper = (DatabaseHelper) this.issueStoreProvider.a();
        EntryListConverter entryListConverter = (EntryListConverter) this.databaseProvider.a();
        // This provider is cast to DetectedIssueUtilFactory instead of being read through iow, so
        // any other provider type fails here with ClassCastException.
        DetectedIssueUtil detectedIssueUtil = ((DetectedIssueUtilFactory) this.attachmentStoreProvider).a();
        IssueServiceClient issueServiceClient = (IssueServiceClient) this.settingsProvider.a();
        ProfileFeatures profileFeatures = (ProfileFeatures) this.fileCacheProvider.a();
        IssueBodyCreator issueBodyCreator = (IssueBodyCreator) this.formatterProvider.a();
        MetricsLogger metricsLogger = (MetricsLogger) this.clockProvider.a();
        return new DetectedIssuesLoader(context, databaseHelper, detectedIssueUtil, issueServiceClient, profileFeatures, issueBodyCreator, metricsLogger);
    }
}
