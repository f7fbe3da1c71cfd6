/*
 * Creates a fresh TopPlatformIssuesAsyncLoader on every get call. It draws a new value from each
 * of the four held providers, in the order context, upload helper, database helper and parser. The
 * factory keeps no state beyond these providers, so separate calls never share a loader.
 */
package unnamed;

import android.content.Context;

public final class TopPlatformIssuesLoaderFactory implements Provider<TopPlatformIssuesAsyncLoader> {
    private final Provider2<Context> contextProvider;
    private final Provider2<UploadHelper> uploadHelperProvider;
    private final Provider2<DatabaseHelper> databaseHelperProvider;
    private final Provider2<EntryListConverter> parserProvider;

    public TopPlatformIssuesLoaderFactory(
            Provider2<Context> contextProvider,
            Provider2<UploadHelper> uploadHelperProvider,
            Provider2<DatabaseHelper> databaseHelperProvider,
            Provider2<EntryListConverter> parserProvider) {
        this.contextProvider = contextProvider;
        this.uploadHelperProvider = uploadHelperProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.parserProvider = parserProvider;
    }

    @Override
    public TopPlatformIssuesAsyncLoader get() {
        return new TopPlatformIssuesAsyncLoader(
                contextProvider.get(), uploadHelperProvider.get(), databaseHelperProvider.get(), parserProvider.get());
    }
}
