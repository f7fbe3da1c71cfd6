/*
 * Runs a hygiene job's storage purge in the background. It gathers candidate files into one map
 * keyed by FileProvider URI string: from the service's cache directory, from the local attachment
 * files directory when a flag allows, and from three named subdirectories of each mounted external
 * media directory. Candidates whose URIs match attachments of user inputs pending upload are
 * removed. The rest are deleted in sorted order until a flag-provided usage or age limit stops the
 * loop. Byte and count metrics are recorded throughout, an optional event lists deleted paths, a
 * media scan is requested, and onPostExecute reports the job finished.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.google.android.apps.betterbug.hygiene.HygieneJobService;
import com.google.android.apps.betterbug.screencapture.ScreenCapturingService;
import com.google.android.apps.betterbug.screencapture.ScreenRecordingService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class StoragePurgeTask extends AsyncTask {
    private final JobParameters jobParams;
    private final MetricsLogger statsRecorder;
    private final DatabaseHelper database;
    private final ActionDispatcher eventBus;
    private final ProfileFeatures settings;
    /**
     * Held weakly so the task does not keep the job service alive; every use calls get() again and
     * skips its work when the service has been collected.
     */
    private final WeakReference serviceRef;
    /**
     * Every candidate and attachment URI is built with this one authority, so map keys from the
     * scans and from attachment lookups compare equal as strings.
     */
    private final String authority;
    public static final int ZERO = 0;

    public StoragePurgeTask(
            JobParameters jobParams,
            MetricsLogger statsRecorder,
            DatabaseHelper database,
            ProfileFeatures settings,
            HygieneJobService service,
            ActionDispatcher eventBus) {
        super();
        this.jobParams = jobParams;
        this.statsRecorder = statsRecorder;
        this.database = database;
        this.settings = settings;
        this.serviceRef = new WeakReference(service);
        // The service is strongly available only here, so the authority string is resolved once at
        // construction rather than on the background thread.
        this.authority = service.getString(2131952519);
        this.eventBus = eventBus;
    }

    /**
     * Adds each regular file directly inside dir to map, keyed by its content URI string, without
     * recursing into subdirectories. A file is skipped when its name is excluded under the
     * shortcut setting or matches a name derived from a profile row. When listFiles returns null
     * because dir is missing, is not a directory or cannot be read, nothing is added and the
     * profile table is not queried.
     */
    private final void scanFilesInDir(HygieneJobService service, File dir, Map map) {
        Logger log = HygieneJobService.logger;
        ((LogBuilder) ((LogBuilder) log.d())
                .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$StoragePurgeTask",
                        "scanFilesInDir", 326, "HygieneJobService.java"))
                .t("scanning files in %s", dir.getAbsolutePath());
        File[] filesToCheck = dir.listFiles();
        if (filesToCheck != null) {
            // The profile table is queried on each call, so a run that scans both the cache and
            // the local files directory reads it twice.
            Cursor cursor = this.database.queryProfile();

            List uploadingFiles;
            try {
                // An empty cursor yields an empty list, so no file in this directory is protected
                // by profile rows.
                if (!cursor.moveToFirst()) {
                    uploadingFiles = new ArrayList(0);
                } else {
                    uploadingFiles = new ArrayList(cursor.getCount());

                    do {
                        int id = CursorUtils.getInt(cursor, Column.ID_COLUMN);
                        long timeStamp = CursorUtils.getLong(cursor, ProfileColumns.timestamp);
                        String uri = CursorUtils.getString(cursor, ProfileColumns.uri);
                        // A row with a null uri aborts the scan and the whole task with this
                        // exception; the finally block still closes the cursor.
                        if (uri == null) {
                            throw new NullPointerException("Null uri");
                        }
                        int retryTimes = CursorUtils.getInt(cursor, ProfileColumns.retriedTimes);
                        uploadingFiles.add(new ProfileEntry(id, timeStamp, uri, retryTimes));
                    } while (cursor.moveToNext());
                }
            } finally {
                // Closing in finally releases the cursor whether the rows were read completely or
                // a row threw.
                cursor.close();
            }

            // File names still referenced by profile entries must not be purged.
            List protectedFiles = (List) uploadingFiles.stream()
                    .filter(new TaskPredicate(0))
                    .map(new TaskFunction(2))
                    .map(new TaskFunction(3))
                    .collect(Collectors.toList());

            for (int i = 0; i < filesToCheck.length; ++i) {
                File file = filesToCheck[i];
                // Subdirectories are not files here, so nothing nested below dir ever becomes a
                // delete candidate.
                if (file.isFile()) {
                    // Name-based exclusion is applied only when the settings match the bugreport
                    // shortcut group; otherwise such files are treated like any other.
                    if (this.settings.matchesGroup(ProfileFeatures.bugreportShortcutPredicate)) {
                        fze excludedFileNames = gcw.a;
                        if (excludedFileNames.contains(file.getName())) {
                            continue;
                        }
                    }

                    // Protection is by bare file name, so a file with a matching name in either
                    // scanned directory is kept out of the map.
                    if (!protectedFiles.contains(file.getName())) {
                        try {
                            // getUriForFile throws IllegalArgumentException when the file lies
                            // outside the paths configured for the authority; such a file is
                            // logged and never added, so it is never deleted.
                            String uriString = FileProvider.getUriForFile(service, this.authority, file).toString();
                            String path = file.getAbsolutePath();
                            long length = file.length();
                            long lastModified = file.lastModified();
                            // Keying by URI string means a file reached twice replaces its earlier
                            // entry instead of appearing as two candidates.
                            map.put(uriString, new FileInfo(path, length, lastModified));
                            ((LogBuilder) ((LogBuilder) log.d())
                                    .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$StoragePurgeTask",
                                            "scanFilesInDir", 350, "HygieneJobService.java"))
                                    .t("added %s as delete candidate", file.getAbsolutePath());
                        } catch (IllegalArgumentException e) {
                            ((LogBuilder) ((LogBuilder) ((LogBuilder) log.f())
                                    .h(e))
                                    .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$StoragePurgeTask",
                                            "scanFilesInDir", 352, "HygieneJobService.java"))
                                    .t("Error when getUriForFile() for %s", file.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    /**
     * For every mounted external media directory, adds the regular files in the named subdirectory
     * whose names pass the pattern's matches() check. Unlike scanFilesInDir, there is no profile
     * or name-exclusion check, so these files are protected only by the attachment pass in
     * doInBackground.
     */
    private final void scanExternalMediaSubdirectory(String subdirectory, RegexPattern pattern, Map deleteCandidates) {
        Logger log = HygieneJobService.logger;
        ((LogBuilder) ((LogBuilder) log.d())
                .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$StoragePurgeTask",
                        "scanSubdirectoryFilesInExternalMediaDirs", 376, "HygieneJobService.java"))
                .t("scanning files in external media subdirectory %s", subdirectory);
        // If the service has been collected, no external directory is scanned and the map is left
        // unchanged.
        HygieneJobService service = (HygieneJobService) this.serviceRef.get();
        if (service != null) {
            for (File dir : service.getExternalMediaDirs()) {
                // getExternalMediaDirs can hold null entries, and volumes that are not mounted are
                // skipped so listFiles is never called on them.
                if (dir != null && "mounted".equals(Environment.getExternalStorageState(dir))) {
                    File subdir = new File(dir, subdirectory);
                    // A missing subdirectory makes listFiles return null, which the check below
                    // turns into no candidates.
                    File[] filesToCheck = subdir.listFiles();
                    if (filesToCheck != null) {
                        for (int i = 0; i < filesToCheck.length; ++i) {
                            File file = filesToCheck[i];
                            if (file.isFile()) {
                                String fileName = file.getName();
                                if (new RegexMatcher(pattern, fileName).matches()) {
                                    try {
                                        // The same authority and URI form as scanFilesInDir keeps
                                        // these keys comparable with attachment URIs.
                                        String uriString = FileProvider.getUriForFile(service, this.authority, file).toString();
                                        String path = file.getAbsolutePath();
                                        long length = file.length();
                                        long lastModified = file.lastModified();
                                        deleteCandidates.put(uriString, new FileInfo(path, length, lastModified));
                                        ((LogBuilder) ((LogBuilder) log.d())
                                                .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$StoragePurgeTask",
                                                        "scanSubdirectoryFilesInExternalMediaDirs", 405, "HygieneJobService.java"))
                                                .t("added %s as delete candidate", file.getAbsolutePath());
                                    } catch (IllegalArgumentException e) {
                                        ((LogBuilder) ((LogBuilder) ((LogBuilder) log.f())
                                                .h(e))
                                                .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$StoragePurgeTask",
                                                        "scanSubdirectoryFilesInExternalMediaDirs", 407, "HygieneJobService.java"))
                                                .t("Error when getUriForFile() for %s", file.getAbsolutePath());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        Object[] voids = params;
        // Shared by all scans below: the key is the content URI string and the value holds the
        // path, length and last-modified time.
        Map deleteCandidates = new HashMap();
        WeakReference serviceHolder = this.serviceRef;
        HygieneJobService service = (HygieneJobService) serviceHolder.get();
        if (service != null) {
            scanFilesInDir(service, service.getCacheDir(), deleteCandidates);
        }

        // The local files directory is scanned only when attachments may be stored there, so its
        // files are never candidates otherwise.
        if (FeatureFlags.isLocalFilesStorageForAttachmentsEnabled()) {
            HygieneJobService localService = (HygieneJobService) serviceHolder.get();
            if (localService != null) {
                File localPersistentFilesDir = BugReportFileUtil.getLocalFilesDir(localService);
                scanFilesInDir(localService, localPersistentFilesDir, deleteCandidates);
            }
        }

        // Each external subdirectory is paired with its own file-name pattern, so only files named
        // like captures, recordings or markup outputs are collected.
        scanExternalMediaSubdirectory("Screenshots", ScreenCapturingService.SCREENSHOT_FILE_NAME, deleteCandidates);
        scanExternalMediaSubdirectory("ScreenRecordings", ScreenRecordingService.screenFile, deleteCandidates);
        scanExternalMediaSubdirectory("Markup", EditIconPatterns.editIconPattern, deleteCandidates);
        // The current time is read once, so every file's age below is measured from the same
        // instant.
        long currentTime = Instant.now().toEpochMilli();
        ActionDispatcher eventBus = this.eventBus;
        HygieneJobService currentService = (HygieneJobService) serviceHolder.get();
        if (currentService != null) {
            // This total includes files later protected by user inputs, and it is the usage figure
            // compared with the threshold in the delete loop.
            long totalStorageUsageBytes = 0L;
            for (FileInfo fileInfo : (Collection<FileInfo>) deleteCandidates.values()) {
                totalStorageUsageBytes += fileInfo.length;
            }

            this.statsRecorder.recordMetric(3, totalStorageUsageBytes);
            // User inputs are read from the database on each run, so attachments added since the
            // last run are protected too.
            List issues = BugListUtil.toIssueReports(BugHandlingUtil.getUserInputs(this.database.queryAllUserInput()));
            int size = issues.size();
            long totalStorageUsageInvolvedBytes = 0L;

            // Files still attached to user inputs are removed from the delete candidates.
            for (int i = 0; i < size; i++) {
                IssueReport issueToCheck = (IssueReport) issues.get(i);
                // Only inputs still to be uploaded (drafts and in-flight ones) protect their
                // attachments; files of other inputs stay candidates.
                if (UserInputUtil.isPendingUpload(issueToCheck)) {
                    for (Attachment attachment : (Iterable<Attachment>) issueToCheck.ccList) {
                        // The stored uri is the default key; when a file path is present, a URI
                        // rebuilt from it with this task's authority replaces it so it matches the
                        // scan keys.
                        String filePath = attachment.uri;
                        String path = attachment.filePath;
                        if (!path.isEmpty()) {
                            try {
                                filePath = FileProvider.getUriForFile(currentService, this.authority, new File(path)).toString();
                            } catch (IllegalArgumentException e) {
                                ((LogBuilder) ((LogBuilder) ((LogBuilder) HygieneJobService.logger.f())
                                        .h(e))
                                        .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$StoragePurgeTask",
                                                "purgeFiles", 444, "HygieneJobService.java"))
                                        .t("Error when getUriForFile() for %s", path);
                                // An attachment path that cannot be mapped to a URI is skipped, so
                                // whatever candidate it refers to stays eligible for deletion.
                                continue;
                            }
                        }

                        // Removing the entry is what protects the file from deletion. A URI that
                        // is not a candidate, or is named a second time, removes nothing and adds
                        // no bytes.
                        FileInfo info = (FileInfo) deleteCandidates.remove(filePath);
                        if (info != null) {
                            totalStorageUsageInvolvedBytes += info.length;
                            LogBuilder logBuilder = (LogBuilder) ((LogBuilder) HygieneJobService.logger.d())
                                    .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$StoragePurgeTask",
                                            "purgeFiles", 452, "HygieneJobService.java");
                            logBuilder.F("removed %s from delete candidate: still used by UserInput %s, association: %s",
                                    info.path, issueToCheck.titleText, issueToCheck.actualText);
                        }
                    }
                }
            }

            MetricsLogger statsRecorder = this.statsRecorder;
            statsRecorder.recordMetric(5, totalStorageUsageInvolvedBytes);
            // Example: with 500 candidate bytes of which 120 are protected, the value recorded is
            // 380.
            statsRecorder.recordMetric(8, totalStorageUsageBytes - totalStorageUsageInvolvedBytes);
            // Oldest files first.
            List sortedCandidates = (List) deleteCandidates.values().stream()
                    .sorted(Comparator.comparingLong(new LastModifiedExtractor()))
                    .collect(Collectors.toList());
            ExperimentalFeatureSource flags = FeatureFlags.INSTANCE.get();
            // Both limits come from flags at run time: an age in milliseconds and a usage figure
            // in bytes.
            long timeThreshold = flags.getSmartStorageTimeThresholdMillis();
            long usageThreshold = flags.getSmartStorageUsageThresholdBytes();
            List deletedFilePaths = new ArrayList();
            long deletedFiles = 0L;
            long purgedFileBytes = 0L;

            for (FileInfo fileInfo : (List<FileInfo>) sortedCandidates) {
                String path = fileInfo.path;
                File file = new File(path);
                boolean notOlderThanThreshold;
                // Example: now 1,000,000, lastModified 400,000, threshold 500,000 gives an age of
                // 600,000, which is above the threshold, so the flag is false and the file may be
                // deleted whatever the usage.
                if (currentTime - fileInfo.lastModified <= timeThreshold) {
                    notOlderThanThreshold = true;
                } else {
                    notOlderThanThreshold = false;
                }

                Logger log = HygieneJobService.logger;
                ((LogBuilder) ((LogBuilder) log.d())
                        .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$StoragePurgeTask",
                                "purgeFiles", 482, "HygieneJobService.java"))
                        .D("file %s is not older than time threshold: %s", path, notOlderThanThreshold);
                // The loop stops at the first file that is both recent and met with usage already
                // below the limit. Older files are deleted regardless of usage, and recent ones
                // are deleted while usage is at or above the limit. Example: usage 300 against a
                // limit of 200; deleting 150 bytes of old files leaves 150, and the next recent
                // file ends the loop.
                if (totalStorageUsageBytes < usageThreshold && notOlderThanThreshold) {
                    ((LogBuilder) ((LogBuilder) log.d())
                            .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$StoragePurgeTask",
                                    "purgeFiles", 488, "HygieneJobService.java"))
                            .y("break: totalStorageUsageBytes (%s) < storagePurgeUsageThresholdBytes (%s)",
                                    totalStorageUsageBytes, usageThreshold);
                    break;
                }

                // A candidate that vanished since the scan is skipped without being counted, and
                // its bytes stay in the usage total.
                if (file.exists()) {
                    if (file.delete()) {
                        ((LogBuilder) ((LogBuilder) log.d())
                                .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$StoragePurgeTask",
                                        "purgeFiles", 496, "HygieneJobService.java"))
                                .t("Deleted %s", file.getName());
                        deletedFiles += 1L;
                        long length = fileInfo.length;
                        purgedFileBytes += length;
                        // Reducing the running total after each deletion lets the break check
                        // above see the space already freed.
                        totalStorageUsageBytes -= length;
                        deletedFilePaths.add(path);
                    } else {
                        ((LogBuilder) ((LogBuilder) log.f())
                                .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$StoragePurgeTask",
                                        "purgeFiles", 502, "HygieneJobService.java"))
                                .t("Failed to delete %s", file.getName());
                    }
                }
            }

            // The event is sent only when both local-storage flags are on and at least one file
            // was actually deleted.
            if (FeatureFlags.isLocalFilesStorageForAttachmentsEnabled()
                    && FeatureFlags.isLocalStorageFilesDeleteEventEnabled()
                    && !deletedFilePaths.isEmpty()) {
                ((LogBuilder) ((LogBuilder) HygieneJobService.logger.d())
                        .i("com/google/android/apps/betterbug/hygiene/HygieneJobService$StoragePurgeTask",
                                "purgeFiles", 509, "HygieneJobService.java"))
                        .q("post LocalStorageFilesDeleteEvent");
                // If no list is produced, the task ends with IllegalStateException before the
                // event is dispatched.
                fze deletedFilePathList = fze.o(deletedFilePaths);
                if (deletedFilePathList == null) {
                    throw new IllegalStateException("Missing required properties: deletedFilePathList");
                }
                eventBus.dispatch(new LocalStorageFileDeletedEvent(deletedFilePathList));
            }

            statsRecorder.recordMetric(6, deletedFiles);
            statsRecorder.recordMetric(7, purgedFileBytes);
            // Remaining usage after deletions; the next metric subtracts the protected bytes from
            // it.
            statsRecorder.recordMetric(4, totalStorageUsageBytes);
            statsRecorder.recordMetric(9, totalStorageUsageBytes - totalStorageUsageInvolvedBytes);

            // Asks the media scanner to rescan each mounted media root, so entries for deleted
            // screenshots and recordings can be refreshed.
            for (File mediaDir : currentService.getExternalMediaDirs()) {
                if (mediaDir != null && "mounted".equals(Environment.getExternalStorageState(mediaDir))) {
                    currentService.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                            .setData(Uri.fromFile(mediaDir)));
                }
            }
            return null;
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // jobFinished is called with no reschedule, and only while the service is still reachable;
        // otherwise nothing is reported.
        HygieneJobService it = (HygieneJobService) this.serviceRef.get();
        if (it != null) {
            it.jobFinished(this.jobParams, false);
        }
    }
}
