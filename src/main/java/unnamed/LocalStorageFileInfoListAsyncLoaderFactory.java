package unnamed;

import android.content.Context;

/**
 * Every get() builds a new loader. The first provider must yield a Context and the second an
 * BugReportFileUtil, or the casts throw.
 */
public final class LocalStorageFileInfoListAsyncLoaderFactory implements ComponentFactory {
	private final DependencyProvider update;
	private final DependencyProvider appInternal;

	public LocalStorageFileInfoListAsyncLoaderFactory(
			DependencyProvider instance, DependencyProvider instance2) {
		this.update = instance;
		this.appInternal = instance2;
	}

	@Override
	public final LocalStorageFileInfoListAsyncLoader get() {
		Context instance = (Context) update.get();
		BugReportFileUtil instance2 = (BugReportFileUtil) appInternal.get();
		LocalStorageFileInfoListAsyncLoader localStorageFileInfoListAsyncLoader =
				new LocalStorageFileInfoListAsyncLoader(instance, instance2);
		return localStorageFileInfoListAsyncLoader;
	}
}
