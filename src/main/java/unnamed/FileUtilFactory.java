/*
 * Each a() call creates a new BugReportFileUtil from the Context the provider returns; the
 * provider must be an ApplicationModule_ProvideContextFactory, or the cast fails.
 */
package unnamed;

import com.google.android.apps.common.inject.ApplicationModule_ProvideContextFactory;

public final class FileUtilFactory implements ior<BugReportFileUtil> {
    private final iow provider;

    public FileUtilFactory(iow provider) {
        this.provider = provider;
    }

    @Override
    public final BugReportFileUtil a() {
        return new BugReportFileUtil(((ApplicationModule_ProvideContextFactory) this.provider).a());
    }
}
