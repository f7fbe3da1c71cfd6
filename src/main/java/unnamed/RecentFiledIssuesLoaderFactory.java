package unnamed;

import android.content.Context;

/**
 * Builds a new loader on every get(). Each dependency is taken from its provider at that moment,
 * not when the factory is constructed.
 */
public final class RecentFiledIssuesLoaderFactory implements Provider<RecentFiledIssuesAsyncLoader> {
    private final Provider<Context> contextProvider;
    private final Provider<UploadHelper> uploadHelperProvider;
    private final Provider<DatabaseHelper> databaseHelperProvider;
    private final Provider<ProtoListParser> parserProvider;

    public RecentFiledIssuesLoaderFactory(
            Provider<Context> contextProvider,
            Provider<UploadHelper> uploadHelperProvider,
            Provider<DatabaseHelper> databaseHelperProvider,
            Provider<ProtoListParser> parserProvider) {
        this.contextProvider = contextProvider;
        this.uploadHelperProvider = uploadHelperProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.parserProvider = parserProvider;
    }

    @Override
    public RecentFiledIssuesAsyncLoader get() {
        // Arguments follow the constructor order: context, upload helper, database helper, parser.
        return new RecentFiledIssuesAsyncLoader(
                contextProvider.get(), uploadHelperProvider.get(), databaseHelperProvider.get(), parserProvider.get());
    }
}
