/*
 * Supplies DetectedIssueUtil instances on demand. Each get() call asks all ten stored providers
 * for a value, in field order, casts each result, and passes eight of them to a new
 * DetectedIssueUtil.
 */
package unnamed;

import android.content.Context;

/**
 * Builds a DetectedIssueUtil from ten providers. The constructor only stores them and calls none,
 * so nothing is resolved until get() runs.
 */
public final class DetectedIssueUtilFactory implements Provider<DetectedIssueUtil> {
    /**
     * The providers are held as the untyped Provider2, so a provider returning the wrong type
     * fails only at the cast in get(), not when the factory is built.
     */
    private final Provider2 contextProvider;
    private final Provider2 appContextProvider;
    private final Provider2 databaseHelperProvider;
    private final Provider2 appInfoUtilProvider;
    private final Provider2 issueDependencyProvider;
    private final Provider2 uploadHelperProvider;
    private final Provider2 bugTrackerProvider;
    private final Provider2 metricsLoggerProvider;
    private final Provider2 componentRegistryProvider;
    private final Provider2 profileFeaturesProvider;

    /**
     * Nothing is checked here, so a null provider surfaces as a NullPointerException on the first
     * get().
     */
    public DetectedIssueUtilFactory(Provider2 contextProvider2, Provider2 appContextProvider2, Provider2 databaseHelperProvider2, Provider2 appInfoUtilProvider2, Provider2 issueDependencyProvider2, Provider2 uploadHelperProvider2, Provider2 bugTrackerProvider2, Provider2 metricsLoggerProvider2, Provider2 componentRegistryProvider2, Provider2 profileFeaturesProvider2) {
        contextProvider = contextProvider2;
        appContextProvider = appContextProvider2;
        databaseHelperProvider = databaseHelperProvider2;
        appInfoUtilProvider = appInfoUtilProvider2;
        issueDependencyProvider = issueDependencyProvider2;
        uploadHelperProvider = uploadHelperProvider2;
        bugTrackerProvider = bugTrackerProvider2;
        metricsLoggerProvider = metricsLoggerProvider2;
        componentRegistryProvider = componentRegistryProvider2;
        profileFeaturesProvider = profileFeaturesProvider2;
    }

    @Override
    public final DetectedIssueUtil get() {
        Context context = (Context) this.contextProvider.get();
        // Resolved in order, though the app context and issue dependency are not passed on
        AppContext2 appContext = (AppContext2) this.appContextProvider.get();
        DatabaseHelper databaseHelper = (DatabaseHelper) this.databaseHelperProvider.get();
        AppInfoUtil appInfoUtil = (AppInfoUtil) this.appInfoUtilProvider.get();
        // Its get() still runs, so any effect or exception it has still applies.
        EntryListConverter issueDependency = (EntryListConverter) this.issueDependencyProvider.get();
        UploadHelper uploadHelper = (UploadHelper) this.uploadHelperProvider.get();
        BugTracker bugTracker = (BugTracker) this.bugTrackerProvider.get();
        MetricsLogger metricsLogger = (MetricsLogger) this.metricsLoggerProvider.get();
        BugreportComponentRegistry componentRegistry = (BugreportComponentRegistry) this.componentRegistryProvider.get();
        ProfileFeatures profileFeatures = (ProfileFeatures) this.profileFeaturesProvider.get();
        // The argument order differs from the provider order because two values are skipped; keep
        // it aligned with the DetectedIssueUtil constructor when either side changes.
        return new DetectedIssueUtil(context, databaseHelper, appInfoUtil, uploadHelper,
                bugTracker, metricsLogger, componentRegistry, profileFeatures);
    }
}
