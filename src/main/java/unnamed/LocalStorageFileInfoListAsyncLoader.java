/*
 * Scans the app's local files directory in a background loader and returns a LocalStorageFileInfo
 * for each non-empty regular file whose name the file store accepts as a bug report and whose path
 * ends in .zip. Names the store does not treat as zip bug report names first have a "_<length>_"
 * part cut out, and that shortened name is what gets checked and stored. Files whose creation time
 * cannot be read are logged and skipped, and the list keeps the directory listing's order.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This loader returns a list of {@link LocalStorageFileInfo} that holds information of files,
 * including creation date, names, uri and sizes, by scanning through the local storage folder for
 * the BetterBug application.
 */
public final class LocalStorageFileInfoListAsyncLoader extends BaseAsyncLoader {
	private static final FluentLogger logger =
			FluentLogger.getLogger("com/google/android/apps/betterbug/util/LocalStorageFileInfoListAsyncLoader");

	/**
	 * Held weakly so a pending load does not keep the context alive; once the reference is cleared
	 * the load returns an empty list.
	 */
	private final WeakReference contextRef;
	private final BugReportFileUtil fileStore;

	public LocalStorageFileInfoListAsyncLoader(
			@ApplicationContext Context context, BugReportFileUtil fileStore) {
		super(context);
		this.contextRef = new WeakReference<>(context);
		this.fileStore = fileStore;
	}

	@Override
	public final void onStopLoading() {
		// Stopping cancels any running load instead of letting it finish.
		cancelLoad();
	}

	@Override
	public final List loadInBackground() {
		List bugReports = new ArrayList();
		Context context = (Context) contextRef.get();

		if (context == null) {
			return bugReports;
		}
		File localFilesDir = BugReportFileUtil.getLocalFilesDir(context);
		((LogBuilder)
				((LogBuilder)
						logger.atInfo())
						.withSource(
								"com/google/android/apps/betterbug/util/LocalStorageFileInfoListAsyncLoader",
								"loadInBackground",
								52,
								"LocalStorageFileInfoListAsyncLoader.java"))
				.log("scanning files in %s", localFilesDir.getAbsolutePath());
		// listFiles returns null when the directory is missing or unreadable, which yields an
		// empty list, and File.listFiles does not promise any order.
		File[] files = localFilesDir.listFiles();

		if (files == null) {
			return bugReports;
		}
		for (File file : files) {
			// Directories and zero-length files are skipped.
			if (file.isFile() && file.length() != 0) {
				String uriPath = file.getAbsolutePath();
				long fileLength = file.length();
				// The name is the part of the absolute path after the last '/'.
				String bugReportName = uriPath.substring(uriPath.lastIndexOf("/") + 1);

				if (!fileStore.isZipBugReportName(bugReportName)) {
					// 46 is the char code for '.', so this finds where the extension starts.
					int lastIndexOfDot = bugReportName.lastIndexOf(46);
					if (lastIndexOfDot != -1) {
						// Example: a file of length 2048 named bugreport_2048_x.txt has "_2048_"
						// at index 9, so the name becomes bugreport.txt.
						int index =
								bugReportName.indexOf(
										"_" + fileLength + "_");
						if (index != -1) {
							// Drop the "_<length>_" part of the name but keep the extension.
							bugReportName =
									String.format(
											Locale.ROOT,
											"%s%s",
											bugReportName.substring(0, index),
											bugReportName.substring(lastIndexOfDot));
						}
					}
				}
				Uri bugReportUri = fileStore.getUriForPath(file.getAbsolutePath());

				// The possibly shortened name goes to isBugReportName, while the .zip test uses
				// the untouched path.
				if (fileStore.isBugReportName(bugReportName)
						&& file.getAbsolutePath().endsWith(".zip")) {
					// Get the time of when the file was created.
					FileTime creationTime;
					try {
						BasicFileAttributes atts =
								Files.readAttributes(
										file.toPath(),
										BasicFileAttributes.class);
						creationTime = atts.creationTime();
					} catch (IOException e) {
						((LogBuilder)
								((LogBuilder)
										((LogBuilder)
												logger.atSevere())
												.withCause(e))
												.withSource(
														"com/google/android/apps/betterbug/util/LocalStorageFileInfoListAsyncLoader",
														"loadInBackground",
														73,
														"LocalStorageFileInfoListAsyncLoader.java"))
								.log("Failed to get creation time for %s", file.getAbsolutePath());
						// A file whose attributes cannot be read is left out so the rest of the
						// scan still completes.
						continue;
					}

					// These checks guarantee non-null fields, which LocalStorageFileInfo's equals
					// and hashCode rely on.
					if (bugReportName == null) {
						throw new NullPointerException("Null name");
					}
					String path = file.getAbsolutePath();
					if (path == null) {
						throw new NullPointerException("Null path");
					}
					if (bugReportUri == null) {
						throw new NullPointerException("Null uri");
					}
					long length = file.length();
					if (creationTime == null) {
						throw new NullPointerException("Null creationTime");
					}
					bugReports.add(
							new LocalStorageFileInfo(
									bugReportName,
									path,
									bugReportUri,
									length,
									creationTime));
					((LogBuilder)
							((LogBuilder)
									logger.atInfo())
									.withSource(
											"com/google/android/apps/betterbug/util/LocalStorageFileInfoListAsyncLoader",
											"loadInBackground",
											86,
											"LocalStorageFileInfoListAsyncLoader.java"))
							.logPair(
									"fileName = %s, creationTimeToMills = %s",
									bugReportName,
									creationTime.toMillis());
				}
			}
		}
		((LogBuilder)
				((LogBuilder)
						logger.atInfo())
						.withSource(
								"com/google/android/apps/betterbug/util/LocalStorageFileInfoListAsyncLoader",
								"loadInBackground",
								89,
								"LocalStorageFileInfoListAsyncLoader.java"))
				.logInt("Number of bug reports: %d", bugReports.size());
		return bugReports;
	}
}
