/*
 * Builds an AppListLoader from the context and DatabaseHelper its providers supply.
 */
package unnamed;

import android.content.Context;

public final class AppListLoaderProvider implements ior<AppListLoader> {
    private final iow appSourceProvider;
    private final iow contextProvider;
    private final iow changeEventProvider;

    public AppListLoaderProvider(iow contextProvider, iow appSourceProvider, iow changeEventProvider) {
        this.contextProvider = contextProvider;
        this.appSourceProvider = appSourceProvider;
        this.changeEventProvider = changeEventProvider;
    }

    @Override
    public final AppListLoader a() {
        Context context = (Context) this.contextProvider.a();
        DatabaseHelper appSource = (DatabaseHelper) this.appSourceProvider.a();
        EntryListConverter changeEvent = (EntryListConverter) this.changeEventProvider.a();
        // Every call returns a new loader; nothing is cached here.
        return new AppListLoader(context, appSource);
    }
}
