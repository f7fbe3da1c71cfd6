/*
 * Locates, names, reads and inspects bug report files for the app. It picks the storage directory
 * from a feature flag, turns files into FileProvider content URIs, and queries content URIs
 * through the ContentResolver for size, display name, type, readability and deletion. Bug report
 * names follow a bugreport-<device type>-<build>-<timestamp> form, optionally with a GMT offset
 * and a .zip suffix. Several regex patterns test those names and pull out the timestamp group,
 * which is parsed into epoch milliseconds with per-thread formatters. Listing, file creation,
 * unique-name generation and getBugReportFile all resolve paths under the directory
 * getLocalFilesDir returns. Static helpers build document picker intents that start in the shell
 * bug report, trace or primary external storage roots, and they may narrow the allowed MIME types
 * based on a preference.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility methods for bug report files: local storage locations, content URI lookups, bug report
 * file name parsing, file size formatting and document picker intents.
 */
public final class BugReportFileUtil {
    /**
     * Together these bound the wait in readStreamBytes to roughly 20 checks, 30 seconds apart,
     * within ten minutes.
     */
    private static final long  POLL_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(10);
    private static final long POLL_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30);

    /**
     * Unanchored, so find() also matches names with a leading path or a trailing suffix such as
     * .zip; groups are device type, build number and timestamp.
     */
    private static final Pattern BUGREPORT_NAME_PATTERN = Pattern.compile("bugreport-([a-zA-Z_]+)-([\\w\\.]+)-(\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2})");
    /**
     * Same as BUGREPORT_NAME_PATTERN with a required _GMT±hh:mm suffix captured as group 4; the
     * timestamp stays group 3, so callers read group 3 from either pattern.
     */
    private static final Pattern BUGREPORT_GMT_NAME_PATTERN = Pattern.compile("bugreport-([a-zA-Z_]+)-([\\w\\.]+)-(\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2})(?:_(GMT[\\+-]\\d{2}:\\d{2}))");

    /**
     * Image and video types are always appended by addMimeTypeExtras whenever it restricts the
     * picker's types.
     */
    private static final fze IMAGE_MIME_TYPES = fze.u(
            "image/jpeg",
            "image/jpg",
            "image/gif",
            "image/png",
            "image/x-ms-bmp",
            "image/heif");

    private static final fze VIDEO_MIME_TYPES = fze.u(
            "video/mpeg",
            "video/m4v",
            "video/mp4",
            "video/mpeg4",
            "video/webm",
            "video/mkv");

    private static final fze TEXT_MIME_TYPES = fze.t(
            "text/plain",
            "text/html",
            "text/xml",
            "text/csv");

    /**
     * createOpenDocumentIntent uses the last two constants as extra names on the intent, not as
     * actions.
     */
    private static final String ACTION_OPEN_DOCUMENT = "android.intent.action.OPEN_DOCUMENT";
    private static final String ACTION_SHOW_ADVANCED = "android.content.extra.SHOW_ADVANCED";
    private static final String ACTION_INITIAL_URI = "android.provider.extra.INITIAL_URI";

    // Characters replaced by "_" in file names read from content URIs.
    private static final Pattern INVALID_FILENAME_CHARS = Pattern.compile( "[^A-Za-z0-9-_.]");

    /**
     * SimpleDateFormat is not thread-safe, so each thread holds its own instance; no time zone is
     * set, so parsing uses the default zone.
     */
    @SuppressWarnings("JavaUtilDate")
    public static final ThreadLocal<SimpleDateFormat> SIMPLE_DATE_FORMAT =
            new SupplierThreadLocal<>(() -> new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US));
    public static final ThreadLocal<DateTimeFormatter> DATE_TIME_FORMATTER  = new SupplierThreadLocal<>(
                () -> DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss"));


    // Groups: device type, build number, timestamp.
    public static final Pattern BUGREPORT_ZIP_PATTERN =
            Pattern.compile("bugreport-([a-zA-Z_]+)-([\\w\\.]+)-(\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2})\\.zip$");
    /**
     * Anchored at .zip, so the timestamp or GMT suffix must come right before the extension; the
     * offset is group 4.
     */
    static final Pattern BUGREPORT_GMT_ZIP_PATTERN =
            Pattern.compile("bugreport-([a-zA-Z_]+)-([\\w\\.]+)-(\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2})(?:_(GMT[\\+-]\\d{2}:\\d{2}))\\.zip$");
    // Groups: parent path, device type, build number, timestamp.
    public static final Pattern TEMP_ZIP_PATTERN =
            Pattern.compile("(.*)/bugreport-([a-zA-Z_]+)-([\\w\\.]+)-(\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2})-zip.tmp$");
    /** A finished report's path; groups as TEMP_ZIP_PATTERN's (parent path, ..., timestamp). */
    public static final Pattern BUGREPORT_PATH_PATTERN =
            Pattern.compile("(.*)/bugreport-([a-zA-Z_]+)-([\\w\\.]+)-(\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2})");

    /**
     * Expects the application context; the instance keeps it for resources, storage directories
     * and ContentResolver access.
     */
    public BugReportFileUtil(@ApplicationContext Context context) {
        this.context = context;
    }

    private static Intent createOpenDocumentIntent(Context context, Uri initialUri) {
        Intent openIntent = new Intent(ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setType("*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                .putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                .putExtra(ACTION_SHOW_ADVANCED, true)
                .putExtra(ACTION_INITIAL_URI, initialUri);
        // The flag-provided list becomes the first entries of the allowed MIME types when types
        // are restricted.
        BugReportFileUtil.addMimeTypeExtras(context, openIntent,
                FeatureFlags.INSTANCE.get().getWinscopeTraceFilePathList().values);
        return openIntent;
    }

    public final Context context;

    public static final geb LOGGER = geb.k("com/google/android/apps/betterbug/util/FileUtil");

    /** Reads the whole stream, optionally first waiting until its available size stops changing. */
    public static final byte[] readStreamBytes(InputStream inputStream, boolean shouldBlockUntilReady)
            throws IOException {
        // Waits for the stream's available size to settle before reading, so a file still growing
        // is not read partway.
        if (shouldBlockUntilReady) {
            long appearMillis = SystemClock.elapsedRealtime();
            long currentSize = inputStream.available();
            ((gdz) ((gdz) LOGGER.d())
                    .i("com/google/android/apps/betterbug/util/FileUtil", "blockUntilFileReady", 348, "FileUtil.java"))
                    .x("Polling starts. %d / %d", currentSize, inputStream.available());
            // Sleeps before each comparison, so even a stable stream waits one 30-second interval,
            // and after the ten-minute limit the read proceeds regardless. Example: sizes 100,
            // 200, 200 at successive checks end the wait after about 60 seconds.
            while (SystemClock.elapsedRealtime() - appearMillis < POLL_TIMEOUT_MS) {
                SystemClock.sleep(POLL_INTERVAL_MS);
                if (currentSize == inputStream.available()) {
                    ((gdz) ((gdz) LOGGER.d())
                            .i("com/google/android/apps/betterbug/util/FileUtil", "blockUntilFileReady", 352,
                                    "FileUtil.java"))
                            .s("Polling done. %d in size.", currentSize);
                    break;
                } else {
                    ((gdz) ((gdz) LOGGER.d())
                            .i("com/google/android/apps/betterbug/util/FileUtil", "blockUntilFileReady", 357,
                                    "FileUtil.java"))
                            .x("File not ready yet. %d / %d.", currentSize, inputStream.available());
                    // The fresh reading becomes the new baseline, so the next check compares
                    // against the latest size.
                    currentSize = inputStream.available();
                }
            }
        }

        // Reads until end of stream in 4 KB chunks; an empty stream yields an empty array, and the
        // input stream is left open for the caller to close.
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            byte[] buffer= new byte[4096];
            int bytesRead = 0;
            while ((bytesRead = (inputStream.read(buffer))) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            return outputStream.toByteArray();
        }
    }

    public static void addMimeTypeExtras(
            Context context,
            Intent pickerIntent,
            List<String> winscopeFilePaths) {
        SharedPreferences prefs = PrefsUtil.getDefaultSharedPreferences(context);

        if (!prefs.getBoolean(
            "KEY_ALLOW_ADDITIONAL_FILE_TYPES",
            FeatureFlags.INSTANCE.get().isAllowPrivilegedDebuggingEnabled())) {
            ArrayList<String> types = new ArrayList<>();

            // The list's entries come first, then image and video types; duplicates are not
            // removed.
            types.addAll(winscopeFilePaths);

            // images
            types.addAll(IMAGE_MIME_TYPES);

            // videos
            types.addAll(VIDEO_MIME_TYPES);

            if (winscopeFilePaths.contains("text/*")) {
                types.addAll(TEXT_MIME_TYPES);
            }
            pickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
    }

    /**
     * FileProvider maps only files under paths configured for this authority; any other file makes
     * getUriForFile throw IllegalArgumentException.
     */
    private final Uri getFileUri(File file) {
        return FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), file);
    }

    /**
     * True only for URIs served under this app's own FileProvider authority; a null authority
     * gives false.
     */
    public final boolean isAppAuthority(Uri uri) {
        return context.getString(R.string.file_provider_authority).equals(uri.getAuthority());
    }

    /**
     * Returns the files in the local files directory accepted by DumpFileFilter, sorted with the
     * LAST_MODIFIED comparator, or an empty array when the directory is missing or cannot be
     * listed.
     */
    public final File[] listBugReportFiles() {
        File localFilesDir = getLocalFilesDir(context);

        if (!localFilesDir.exists()) {
            return new File[]{};
        } else {
            File[] localBugReports = localFilesDir.listFiles(new DumpFileFilter());
            // listFiles returns null on an I/O error or when the path is not a directory.
            if (localBugReports == null) {
                localBugReports = new File[]{};
            }
            Arrays.sort(localBugReports, new FileComparator(FileComparator.SortLabel.LAST_MODIFIED));
            return localBugReports;
        }
    }

    /**
     * Opens the picker at the shell's bug report documents root.
     */
    public static Intent getBugReportPickerIntent(Context context) {
        Uri initialUri = Uri.parse("content://com.android.shell.documents/root/bugreport");
        ((gdz) ((gdz) LOGGER.d())
                .i("com/google/android/apps/betterbug/util/FileUtil", "getPickerIntentForBugReport", 594,
                        "FileUtil.java"))
                .t("getPickerIntentForBugReport uri = %s", initialUri);
        return createOpenDocumentIntent(context, initialUri);
    }

    /**
     * Opens the picker at the trace documents root.
     */
    public static Intent getTracePickerIntent(Context context) {
        Uri initialUri = Uri.parse("content://com.android.traceur.documents/root/traces");
        ((gdz) ((gdz) LOGGER.d())
                .i("com/google/android/apps/betterbug/util/FileUtil", "getPickerIntentForTrace", 587,
                        "FileUtil.java"))
                .t("getPickerIntentForTrace uri = %s", initialUri);
        return createOpenDocumentIntent(context, initialUri);
    }

    /**
     * Opens the picker at the primary external storage root.
     */
    public static Intent getOtherPickerIntent(Context context) {
        Uri initialUri = DocumentsContract.buildRootUri(
                "com.android.externalstorage.documents", "primary");
        ((gdz) ((gdz) LOGGER.d())
                .i("com/google/android/apps/betterbug/util/FileUtil", "getPickerIntentForOther", 603,
                        "FileUtil.java"))
                .t("getPickerIntentForOther uri = %s", initialUri);
        return createOpenDocumentIntent(context, initialUri);
    }

    /**
    * Returns the "deeplink" folder in the app's files directory, creating it if needed, or null if
    * it could not be created.
    */
    public final File getDeeplinkFilesDir() {
        File baseDir = new File(context.getFilesDir(), "deeplink");
        // Existence is checked first because mkdirs returns false for a directory that already
        // exists, which would look like a failure.
        if (!baseDir.exists()) {
            if (!baseDir.mkdirs()) {
                ((gdz) ((gdz) LOGGER.e())
                        .i("com/google/android/apps/betterbug/util/FileUtil", "getBaseFilesFolder", 235,
                                "FileUtil.java"))
                        .q("Unable to create bugreport folder.");
                return null;
            }
        }

        return baseDir;
    }

    public final void cleanUpOldFiles() {
        BugReportChecker.logDump(context);
    }

    /**
     * Reads the SIZE column of the first row of a query. A NullPointerException is logged and
     * leaves 0, while a null cursor throws IllegalStateException out of this method.
     */
    public final long getFileSize(Uri uri) {
        long fileSize = 0L;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);
            try {
                if (cursor != null) {
                  int indexDisplay = cursor.getColumnIndex(OpenableColumns.SIZE);
                  cursor.moveToFirst();
                  fileSize = cursor.getLong(indexDisplay);
                } else {
                    throw new IllegalStateException((String.valueOf(uri) + "does not exist"));
                }
                cursor.close();
            } catch (Throwable e) {
                // On any failure the cursor is still closed, and a close error is attached as
                // suppressed before the original exception is rethrown.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable th) {
                        e.addSuppressed(th);
                    }
                }
                throw e;
            }
        } catch (NullPointerException e) {
            ((gdz) ((gdz) ((gdz) LOGGER.f()).h(e))
                    .i("com/google/android/apps/betterbug/util/FileUtil", "getFilesizeFromUri", 197,
                            "FileUtil.java"))
                    .t("Could not get file size, URI:%s", uri);
        }
        return fileSize;
    }

    /**
     * File.lastModified gives 0 when the file does not exist or cannot be read.
     */
    public final long getLastModified(String filePath) {
        return new File(filePath).lastModified();
    }

    /**
     * Tries the GMT zip pattern, then the plain zip pattern, and parses group 3 with
     * SIMPLE_DATE_FORMAT; it returns -1 when neither matches, and a ParseException reaches the
     * caller.
     */
    public final long getTimestampFromFileName(String fileName) throws ParseException {
        long unixTime = -1;
        Matcher matcher = BUGREPORT_GMT_ZIP_PATTERN.matcher(fileName);
        boolean foundMatch = matcher.find();
        if (!foundMatch) {
            matcher = BUGREPORT_ZIP_PATTERN.matcher(fileName);
            foundMatch = matcher.find();
        }
        if (foundMatch) {
            String timestamp = matcher.group(3);
            Date date = SIMPLE_DATE_FORMAT.get().parse(timestamp);
            unixTime = date.getTime();
        }
        return unixTime;
    }

    /**
     * Same lookup without the .zip anchor, parsed as a local date-time in the system default zone;
     * an invalid field such as month 13 is logged and leaves -1.
     */
    public final long getTimestampFromNamingFormat(String fileName) {
        long unixTime = -1;
        Matcher matcher = BUGREPORT_GMT_NAME_PATTERN.matcher(fileName);
        boolean foundMatch;

        // The plain pattern also matches the start of a GMT name, but both patterns keep the
        // timestamp in group 3, so either match gives the same value.
        if(!(foundMatch = matcher.find())) {
          matcher = BUGREPORT_NAME_PATTERN.matcher(fileName);
          foundMatch = matcher.find();
        }

        if (foundMatch) {
            String timestamp = matcher.group(3);
            try {
                unixTime = LocalDateTime.parse(timestamp, DATE_TIME_FORMATTER.get())
                  .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            } catch (NullPointerException | DateTimeParseException e) {
                ((gdz) ((gdz) ((gdz) LOGGER.f()).h(e))
                        .i("com/google/android/apps/betterbug/util/FileUtil",
                                "getTimestampFromBugReportNamingFormat", 552, "FileUtil.java"))
                        .t("Error getting timestamp from file name: %s", fileName);
            }
        }
        return unixTime;
    }

        /**
         * Tries the temp pattern, which needs a '/' before the name, then the plain zip pattern; a
         * DateTimeParseException is not caught here. Example: a bare name ending -zip.tmp with no
         * directory matches neither and gives -1.
         */
        public final long getTimestampFromTempZipName(String fileName) {
        long unixTime = -1;
        Matcher matcher = TEMP_ZIP_PATTERN.matcher(fileName);
        boolean foundMatch;
        // The temp pattern has a leading path group, so its timestamp is one group later.
        int timestampGroup = 4;

        if (!(foundMatch = matcher.find())) {
            matcher = BUGREPORT_ZIP_PATTERN.matcher(fileName);
            foundMatch = matcher.find();
            timestampGroup = 3;
        }

        if (foundMatch) {
            String timestamp = matcher.group(timestampGroup);
            unixTime = LocalDateTime.parse(timestamp, DATE_TIME_FORMATTER.get())
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }
        return unixTime;
    }

    /**
     * Resolves the name with getBugReportFile first, so the URI points into the same directory
     * where reports are created.
     */
    public final Uri getUriForFileName(String fileName) {
      return getFileUri(getBugReportFile(fileName));
    }

    public final Uri getUriForPath(String path) {
      return getFileUri(new File(path));
    }

    /**
    * Creates the file of the requested filePath.
    *
    * @param filePath The filePath of the file to be created.
    * @return An open file descriptor, or null if the file could not be created.
    */
    public final ParcelFileDescriptor createBugReportFile(String filePath) {
        ParcelFileDescriptor parcelFileDescriptor = null;

        try {
            // filePath is resolved under getLocalFilesDir, which may be the cache directory.
            File file = new File(getLocalFilesDir(context), filePath);
            file.setReadable(true, true);
            file.setWritable(true, true);
            // createNewFile leaves an existing file untouched, and MODE_APPEND then writes after
            // its current content; the caller owns the returned descriptor and must close it.
            file.createNewFile();
            parcelFileDescriptor = ParcelFileDescriptor.open(file,
                    ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_APPEND);

        } catch (IOException e) {
            ((gdz) ((gdz) ((gdz) LOGGER.e()).h(e))
                    .i("com/google/android/apps/betterbug/util/FileUtil",
                            "createBugReportOrScreenshotReadWriteFile", 684, "FileUtil.java"))
                    .t("Fail to createBugReportOrScreenshotReadWriteFile, %s", filePath);
        }
        return parcelFileDescriptor;
    }

    /**
    * Get a {@link File} with bug report prefilled.
    *
    * <p>The file is placed in the cache directory, or in the local files directory when that is
    * enabled.
    *
    * @param filePath Name of the file, relative to the chosen directory.
    * @return {@link File} in the format specified.
    */
    public final File getBugReportFile(String filePath) {
        // Both branches give the directory getLocalFilesDir returns: the cache directory when the
        // flag is off, and the local folder or its cache fallback when it is on.
        if (!FeatureFlags.isLocalFilesStorageForAttachmentsEnabled()) {
            return new File(context.getCacheDir(), filePath);
        } else {
            return new File(getLocalFilesDir(context), filePath);
        }
    }

   /** This method returns the file name from the provided Uri. */
    public final String getFileNameFromUri(Uri uri) {
        // Stays empty when the query fails, returns no rows or has no display name.
        String nameString = "";
        try {
            ContentResolver cr = context.getContentResolver();
            @SuppressWarnings("Recycled")
            Cursor cursor = cr.query(uri, null, null, null, null);
            try {
                if (cursor != null) {
                  // "_display_name" is the OpenableColumns.DISPLAY_NAME column.
                  int indexOfDisplayName = cursor.getColumnIndex("_display_name");
                  try {
                    // On an empty cursor moveToFirst fails and getString throws
                    // CursorIndexOutOfBoundsException, which is caught below.
                    cursor.moveToFirst();
                    String originalName = cursor.getString(indexOfDisplayName);
                    nameString = originalName != null ? originalName : "";
                    // Example: "my report (1).zip" becomes "my_report__1_.zip".
                    nameString = INVALID_FILENAME_CHARS.matcher(nameString).replaceAll("_");
                  } catch (CursorIndexOutOfBoundsException e) {
                    ((gdz) ((gdz) ((gdz) LOGGER.e()).h(e))
                            .i("com/google/android/apps/betterbug/util/FileUtil", "getFilenameFromUri", 175,
                                    "FileUtil.java"))
                            .q("Cannot get file name from cursor.");
                  }
                } else {
                  ((gdz) ((gdz) LOGGER.e())
                          .i("com/google/android/apps/betterbug/util/FileUtil", "getFilenameFromUri", 167,
                                  "FileUtil.java"))
                          .t("The URI:%s does not exist", uri);
                }
            } finally {
                if (cursor != null) {
                  cursor.close();
                }
            }
        } catch (NullPointerException | SecurityException e) {
            ((gdz) ((gdz) ((gdz) LOGGER.f()).h(e))
                    .i("com/google/android/apps/betterbug/util/FileUtil", "getFilenameFromUri", 179,
                            "FileUtil.java"))
                    .t("Could not get file name, URI:%s", uri);
        }
        return nameString;
    }

    public final String getMimeType(Uri uri) {
        return StringUtil.nullToEmpty(context.getContentResolver().getType(uri));
    }

    /**
     * Picks the unit from the base-1024 logarithm and prints one decimal. Example: 1536 gives a
     * log ratio of about 1.06, so exp is 1 and the prefix is K; 1536/1024 = 1.5 gives "1.5 KB".
     * Values under 1024 print as bytes, such as "512 B".
     */
    public final String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        } else {
            int exp = (int) (Math.log((double) size) / Math.log(1024d));
            char sizePrefix = "KMG".charAt(exp - 1);
            return String.format(Locale.US, "%.1f %sB", size / Math.pow(1024d, exp), sizePrefix);
        }
    }

    /**
     * True whenever the query returns a cursor, even one with no rows; a null cursor gives false,
     * and only a NullPointerException is caught, logged and turned into false.
     */
    public final boolean canResolveUri(Uri uri) {
      try {
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
          cursor.close();
          return true;
        } else {
          return false;
        }
      } catch (NullPointerException e) {
          ((gdz) ((gdz) ((gdz) LOGGER.f()).h(e))
                  .i("com/google/android/apps/betterbug/util/FileUtil", "canResolveFile", 155, "FileUtil.java"))
                  .t("Could not resolve file, URI:%s", uri);
          return false;
      }
    }

    /**
     * Static so static callers such as generateUniqueFileName can use it; with the flag on it
     * creates files/local, falling back to the cache directory if mkdirs fails.
     */
    public static File getLocalFilesDir(Context context) {
        if (!FeatureFlags.isLocalFilesStorageForAttachmentsEnabled()) {
            return context.getCacheDir();
        } else {
            File localFilesDir = new File(context.getFilesDir(), "local");
            if (!localFilesDir.exists()) {
                if (!localFilesDir.mkdirs()) {
                    ((gdz) ((gdz) LOGGER.f())
                            .i("com/google/android/apps/betterbug/util/FileUtil", "getLocalFilesDir", 141,
                                    "FileUtil.java"))
                            .t("Unable to use %s files directory.", "local");
                    localFilesDir = context.getCacheDir();
                }
            }
            return localFilesDir;
        }
    }

    /**
     * Empty or null names give false; the unanchored find also accepts names inside paths or
     * followed by an extension.
     */
    public final boolean isBugReportName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        } else {
            if (BUGREPORT_GMT_NAME_PATTERN.matcher(fileName).find()) {
                return true;
            } else {
                return BUGREPORT_NAME_PATTERN.matcher(fileName).find();
            }
        }
    }

    /**
     * fileName is a format string whose three placeholders take Build.PRODUCT, Build.ID and the
     * user text; on a clash the user text gets " (n)" appended, counting up from 1. Example: with
     * "x" and "x (1)" taken, the result uses "x (2)". Only the name is returned and nothing is
     * created.
     */
    public static String generateUniqueFileName(Context context, String fileName, String userInputFilename) {
        String candidateFileName = String.format(fileName, Build.PRODUCT, Build.ID, userInputFilename);
        File bugReportLocation = getLocalFilesDir(context);
        File candFile = new File(bugReportLocation, candidateFileName);
        int increment = 0;
        while(candFile.exists()) {
            ++increment;
            String alternativeCand = userInputFilename + " (" + increment + ")";
            candidateFileName = String.format(fileName, Build.PRODUCT, Build.ID, alternativeCand);
            candFile = new File(bugReportLocation, candidateFileName);
        }
        return candFile.getName();
    }

    /**
     * Copies the whole content of uri into file, replacing what was there, and returns false after
     * logging on failure. The inner catch covers opening the output and copying; the outer one
     * covers opening the descriptor and closing the input.
     */
    public final boolean copyUriToFile(Uri uri, File file) {
        try (ParcelFileDescriptor.AutoCloseInputStream fileInputStream = new ParcelFileDescriptor.AutoCloseInputStream(
            context.getContentResolver().openFileDescriptor(uri, "r"))) {
            try (OutputStream outputStream = new FileOutputStream(file)) {
                fileInputStream.transferTo(outputStream);
                return true;
            } catch (IOException e) {
                ((gdz) ((gdz) ((gdz) LOGGER.e()).h(e))
                        .i("com/google/android/apps/betterbug/util/FileUtil", "copy", 334, "FileUtil.java"))
                        .t("Unable to copy file to %s", file.getAbsolutePath());
                return false;
            }
        } catch (IOException | IllegalStateException e) {
            ((gdz) ((gdz) ((gdz) LOGGER.e()).h(e))
                    .i("com/google/android/apps/betterbug/util/FileUtil", "copy", 323, "FileUtil.java"))
                    .t("Unable to copy file, uri: %s", uri);
            return false;
        }
    }

    /**
     * True when the provider reports at least one deleted row; zero rows gives false.
     */
    public final boolean deleteUri(Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver.delete(uri, null, null) > 0) {
            return true;
        }
        return false;
    }

        /**
     * Returns whether the file name, ignoring case, contains "bugreport" and ends with ".zip".
     */
    public final boolean isBugReportZipFile(String fileName) {
        // fileName must be non-null. Example: "BugReport-x.ZIP" is lowercased and passes.
        fileName = fileName.toLowerCase(Locale.US);
        return fileName.contains("bugreport") && fileName.endsWith(".zip");
    }

    /**
     * Check if the current process has the read permission on the not owening URI.
     *
     * @param uri the URI to get permission on.
     * @return {@code true} if it's {@link PackageManager#PERMISSION_GRANTED}, {@code false} otherwise.
     */
    public final boolean hasReadPermission(Uri uri) {
        // URIs under this app's own FileProvider authority count as readable without a grant
        // check; any other URI is checked against this process's pid and uid.
        return isAppAuthority(uri)
                || context.checkUriPermission(
                uri,
                Process.myPid(),
                Process.myUid(),
                Intent.FLAG_GRANT_READ_URI_PERMISSION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Check if the current process has the write permission on the not owning URI.
     *
     * @param uri the URI to perform the permission check on.
     * @return {@code true} if it's {@link PackageManager#PERMISSION_GRANTED}, {@code false} otherwise.
     */
    public final boolean hasWritePermission(Uri uri) {
        // Same shortcut as hasReadPermission, checking the write grant instead.
        return isAppAuthority(uri)
                || context.checkUriPermission(
                uri,
                Process.myPid(),
                Process.myUid(),
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                == PackageManager.PERMISSION_GRANTED;
    }

        /**
     * Check if a file name matches the zipped bug report naming pattern, with or without a GMT
     * offset.
     */
    public final boolean isZipBugReportName(String fileName) {
        // Both patterns end in a literal lowercase .zip, so the extension must follow the
        // timestamp or GMT suffix directly, and case matters here unlike in isBugReportZipFile.
        if (TextUtils.isEmpty(fileName)) {
            return false;
        } else {
            if (BUGREPORT_GMT_ZIP_PATTERN.matcher(fileName).find()) {
                return true;
            } else {
                return BUGREPORT_ZIP_PATTERN.matcher(fileName).find();
            }
        }
    }
}
