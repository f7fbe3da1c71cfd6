package unnamed;

import android.content.Context;

/**
 * Builds a new loader on every get(). Each dependency is taken from its provider at that moment,
 * not when the factory is constructed.
 */
public final class TopDroidfoodIssuesLoaderFactory implements Provider<TopDroidfoodIssuesAsyncLoader> {
    private final Provider<Context> contextProvider;
    private final Provider<UploadHelper> uploadHelperProvider;
    private final Provider<DatabaseHelper> databaseHelperProvider;
    private final Provider<ProtoListParser> parserProvider;

    public TopDroidfoodIssuesLoaderFactory(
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
    public TopDroidfoodIssuesAsyncLoader get() {
        // Arguments follow the constructor order: context, upload helper, database helper, parser.
        return new TopDroidfoodIssuesAsyncLoader(
                contextProvider.get(), uploadHelperProvider.get(), databaseHelperProvider.get(), parserProvider.get());
    }
}
