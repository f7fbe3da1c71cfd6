/*
 * Copies content URIs into the app's local files directory and returns an attachment record for
 * each one. copyUrisToCache handles the URIs in order and asks createCacheFile for a destination
 * named from the display name, the size and a SHA-256 digest of the URI. Because of that name, the
 * same URI always maps to the same file, and a non-empty file already there is reused rather than
 * copied again. Each success is added to the list and reported to the callback at once. An
 * IOException or SecurityException ends the loop and is reported once through onError, and the
 * records made so far are still returned.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Util methods for copying files from one location to another.
 */
public final class IntentFileCopier {
  private static final LoggerFactory logger =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/filebug/IntentFileCopyHelper");

  /** Copies all files from all {@code Uris} to the local files dir of this app. */
  public static ArrayList copyUrisToCache(
      Context context,
      BugReportFileUtil bugReportFileUtil,
      List<Uri> uris,
      FileCopyCallback fileCopyCallback) {
    (logger.atDebug())
            .withLogSite(
                "com/google/android/apps/betterbug/filebug/IntentFileCopyHelper",
                "copyUriFilesToCacheOrLocal",
                94,
                "IntentFileCopyHelper.java")
        .log("copyUriFilesToCacheOrLocal %d files", uris.size());
    // Holds BugAttachmentParcelable entries and is returned even when the loop stops early.
    ArrayList output = new ArrayList();
    // The try encloses the whole loop, so one exception skips every remaining URI.
    try {
      for (Uri fileUri : uris) {
        (logger.atDebug())
                .withLogSite(
                    "com/google/android/apps/betterbug/filebug/IntentFileCopyHelper",
                    "copyUriFilesToCacheOrLocal",
                    98,
                    "IntentFileCopyHelper.java")
            .log("uri: %s", fileUri);

        // Query the metadata.
        String fileName = fileUri.getLastPathSegment();
        // The last path segment is the fallback name, and the size stays -1 unless the URI
        // resolves and gives a non-empty name; a URI ending in "42" with no resolvable name gives
        // a file name starting "42_-1_".
        String fileNameFromUri = bugReportFileUtil.getFileNameFromUri(fileUri);
        boolean canResolve = bugReportFileUtil.canResolveUri(fileUri);
        long fileSize = -1;
        if (canResolve && !TextUtils.isEmpty(fileNameFromUri)) {
          fileSize = bugReportFileUtil.getFileSize(fileUri);
          (logger.atDebug())
                  .withLogSite(
                      "com/google/android/apps/betterbug/filebug/IntentFileCopyHelper",
                      "copyUriFilesToCacheOrLocal",
                      106,
                      "IntentFileCopyHelper.java")
              .log("fileName: %s, fileSize: %d", fileNameFromUri, fileSize);
          fileName = fileNameFromUri;
        }

        // Generate the destination file.
        File file = createCacheFile(context, fileUri, fileSize, fileName);

        (logger.atDebug())
                .withLogSite(
                    "com/google/android/apps/betterbug/filebug/IntentFileCopyHelper",
                    "copyUriFilesToCacheOrLocal",
                    115,
                    "IntentFileCopyHelper.java")
            .log("file: %s", file);

        // Only a non-empty file counts as already copied; an empty file left by an earlier failed
        // copy is copied over again.
        boolean fileAlreadyExists = file.exists() && file.length() > 0;
        if (fileAlreadyExists) {
          (logger.atDebug())
                  .withLogSite(
                      "com/google/android/apps/betterbug/filebug/IntentFileCopyHelper",
                      "copyUriFilesToCacheOrLocal",
                      119,
                      "IntentFileCopyHelper.java")
              .log("File already existed for uri: %s, not copying", fileUri);
        } else {
          // A file that exists at this point is empty and is reused. If createNewFile fails, the
          // URI is skipped without telling the callback.
          if (!(file.exists() || file.createNewFile())) {
            (logger.atWarning())
                    .withLogSite(
                        "com/google/android/apps/betterbug/filebug/IntentFileCopyHelper",
                        "copyUriFilesToCacheOrLocal",
                        122,
                        "IntentFileCopyHelper.java")
                .log("Unable to create file for uri: %s", fileUri);
            continue;
          }

          // A failed copy also skips the URI silently, with neither onSuccess nor onError called.
          if (!bugReportFileUtil.copyUriToFile(fileUri, file)) {
            (logger.atWarning())
                    .withLogSite(
                        "com/google/android/apps/betterbug/filebug/IntentFileCopyHelper",
                        "copyUriFilesToCacheOrLocal",
                        126,
                        "IntentFileCopyHelper.java")
                .log("Unable to copy %s", fileUri);
            continue;
          }
        }
        // The authority comes from a string resource and must match the FileProvider declared for
        // the app, and the file must lie in a path that provider exposes.
        Uri destinationFileUri =
            FileProvider.getUriForFile(
                context,
                context.getString(2131952519),
                file);
        (logger.atDebug())
                .withLogSite(
                    "com/google/android/apps/betterbug/filebug/IntentFileCopyHelper",
                    "copyUriFilesToCacheOrLocal",
                    135,
                    "IntentFileCopyHelper.java")
            .log("fileUri: %s", destinationFileUri);
        BugAttachmentParcelable attachmentInfo =
            new BugAttachmentParcelable(
                fileUri,
                destinationFileUri,
                file.getAbsolutePath(),
                fileName);
        output.add(attachmentInfo);
        // Called before the next URI is processed, so callbacks that delete the source run only
        // after the copy has succeeded or the existing file was reused.
        fileCopyCallback.onSuccess(attachmentInfo);
        (logger.atDebug())
                .withLogSite(
                    "com/google/android/apps/betterbug/filebug/IntentFileCopyHelper",
                    "copyUriFilesToCacheOrLocal",
                    143,
                    "IntentFileCopyHelper.java")
            .log("Copied %s into %s", fileUri, destinationFileUri);
      }
    } catch (IOException | SecurityException exception) {
      ErrorLogUtil.logWithCause(logger.atWarning()
          , "failed to write file"
          , "com/google/android/apps/betterbug/filebug/IntentFileCopyHelper"
          , "copyUriFilesToCacheOrLocal"
          , (char)0x91
          , "IntentFileCopyHelper.java"
          , exception);
      // Reached at most once per call, because the exception also ends the loop.
      fileCopyCallback.onError(exception);
    }
    return output;
  }

  /**
   * The local file has the file name in the format: [filename]_[filesize]_[checksum][file extension]. File names may contain a '.', so look only for the LAST dot.
   *
   * @throws IOException If the canonical path cannot be resolved.
   * @throws SecurityException If the file would lie outside the local files dir.
   */
   private static File createCacheFile(
       Context context, Uri uri, long fileSize, String fileName) throws IOException {
     MessageDigest md;
     try {
       // Hashing the full URI string gives different files to different URIs that share a name and
       // size.
       md = MessageDigest.getInstance("SHA-256");
       md.update(uri.toString().getBytes(StandardCharsets.UTF_8));
     } catch (NoSuchAlgorithmException e) {
       throw new IllegalStateException("SHA-256 algorithm does not exist.", e);
     }
     // URL_SAFE uses '-' and '_' instead of '+' and '/', so the digest never adds a path
     // separator; the 32-byte digest encodes to 44 characters including one '=' pad.
     String uriMessageDigest = Base64.encodeToString(md.digest(), Base64.URL_SAFE | Base64.NO_WRAP);
     // Only the last dot splits the name, so "a.b.png" keeps "a.b" as the base; "magic.png" of
     // 2048 bytes becomes "magic_2048_<digest>.png", and ".hidden" becomes
     // "_<size>_<digest>.hidden".
     int lastDot = fileName.lastIndexOf('.');
     // File extension found, e.g., magic.png.
     if (lastDot != -1) {
       fileName =
           String.format(
               Locale.ROOT,
               "%s_%s_%s%s",
               fileName.substring(0, lastDot),
               String.valueOf(fileSize),
               uriMessageDigest,
               fileName.substring(lastDot));
     } else {
       // File extension not found.
       fileName =
           String.format(
               Locale.ROOT, "%s_%s_%s", fileName, String.valueOf(fileSize), uriMessageDigest);
     }
     // Dest file is in the local_files dir.
     File destDir = BugReportFileUtil.getLocalFilesDir(context);
     File dest = new File(destDir, fileName);
     // Comparing canonical paths rejects names that resolve outside destDir, such as ones
     // containing "../"; adding the separator also rejects a sibling directory whose name starts
     // with destDir's name.
     if (!dest.getCanonicalPath().startsWith(destDir.getCanonicalPath() + File.separator)) {
       throw new SecurityException("Path traversal attempt detected");
     }
     return dest;
   }
}
