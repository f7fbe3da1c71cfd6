/*
 * Decides whether an attachment looks like an Android bug report by reading its content.
 * isBugReport first settles a MIME type, taken from the attachment or else derived from the
 * file-name extension. It then opens the URI that attachmentUtil resolves through streamOpener,
 * using an access mode chosen with descriptorProvider. Plain text is checked directly, while a zip
 * is walked entry by entry and each .txt entry is checked. A text counts as a bug report only when
 * every pattern in logPatterns is found in its first read.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.apps.betterbug.util.AttachmentUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

/** Utility class for checking the file attachments */
public final class BugReportChecker {

  /**
   * Three signatures a bug-report text must show near its start: a dashed section header, a build
   * fingerprint in single quotes, and a dumpstate line carrying a date and time.
   */
  private static final AnswerList<RegexPattern> logPatterns = AnswerList.of(
      RegexPattern.compile("------\\s+(?P<section>.*)\\s+-----", "------\\s+(?P<section>.*)\\s+-----"),
      RegexPattern.compile("Build\\s+fingerprint:\\s+'(?P<build>\\S+)'", "Build\\s+fingerprint:\\s+'(?P<build>\\S+)'"),
      RegexPattern.compile("==\\sdumpstate:\\s\\d{4}-\\d{2}-\\d{2}\\s\\d{2}:\\d{2}:\\d{2}",
          "==\\sdumpstate:\\s\\d{4}-\\d{2}-\\d{2}\\s\\d{2}:\\d{2}:\\d{2}"));

  private static final LoggerFactory logger =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/util/BugReportUtils");

  final BugReportFileUtil descriptorProvider;
  private final HeartBeatStore streamOpener;
  final AttachmentUtil attachmentUtil;

  public BugReportChecker(
      HeartBeatStore streamOpener,
      BugReportFileUtil descriptorProvider,
      AttachmentUtil attachmentUtil) {
    this.streamOpener = streamOpener;
    this.descriptorProvider = descriptorProvider;
    this.attachmentUtil = attachmentUtil;
  }

  public static void logDumpIfEnabled(Context context) {
    if (context == null || !FeatureFlags.INSTANCE.get().isAllowPrivilegedDebuggingEnabled()) {
      return;
    }
    PredicateGroup crossProfileRequired = ProfileFeatures.crossProfileRequired;
  }

  public static void logDumpIfPermitted(Context context) {
    if (context == null || !PermissionUtil.hasAllPermissions(context, "android.permission.DUMP")) {
      return;
    }
    if (BugReportIntents3.isDebugBuild()) {
      PredicateGroup crossProfileRequired = ProfileFeatures.crossProfileRequired;
    }
  }

  public static void logDump(Context context) {
    logDumpIfPermitted(context);
  }

  /**
   * Both read paths in isBugReport use this choice: APP_OWNED when
   * descriptorProvider.isAppAuthority accepts the URI, DEFAULT otherwise.
   */
  private UriAccessMode getOpenMode(Uri uri) {
    if (descriptorProvider.isAppAuthority(uri)) {
      return UriAccessMode.APP_OWNED;
    }
    return UriAccessMode.DEFAULT;
  }

  /**
   * Returns true if the first block read from the reader matches all log patterns.
   */
  private static boolean matchesAllPatterns(BufferedReader reader) throws IOException {
    // Works on a copy so the shared static list is never changed. Only one read call is made, so
    // at most 8192 chars are seen; a pattern past that point, or past a short read, counts as
    // missing, and an empty stream gives false.
    List<RegexPattern> listOfPatterns = new ArrayList<>(logPatterns);
    char[] buffer = new char[8192];

    if (reader.read(buffer) <= 0) {
      return false;
    }

    // Removes each pattern that the predicate built over the buffer accepts; the result is true
    // only when none of the three is left.
    listOfPatterns.removeIf(new PredicateSwitch(buffer, 11));
    return listOfPatterns.isEmpty();
  }

  public boolean isBugReport(Attachment attachment) {
    String mimeType;
    // With no declared MIME type, the extension after the last dot is used, but only if that dot
    // follows the last slash or backslash. Example: "logs/report.ZIP" gives "ZIP" and so
    // application/zip, while "dir.v2/report" has its dot before the slash, so the extension is
    // empty and becomes text/plain like txt. A null name gives application/octet-stream, which
    // ends as false.
    if (attachment.mimeType.isEmpty()) {
      String fileName = attachment.fileName;
      String extension;
      if (fileName == null) {
        extension = null;
      } else {
        if (File.separatorChar == '\\') {
          // Reject NTFS alternate data streams in the last path segment.
          int lastBackslash = fileName.lastIndexOf('\\');
          int lastOtherSeparator = fileName.lastIndexOf('/');
          // Index just past the last separator of either kind. Example: "a\b/c:d" has a backslash
          // at 1 and a slash at 3, so the name starts at 4 and the colon at 5 throws. The
          // exception is raised outside any try block, so it reaches the caller.
          int nameStart =
              lastBackslash == -1
                  ? (lastOtherSeparator == -1 ? 0 : lastOtherSeparator + 1)
                  : (lastOtherSeparator != -1
                          ? Math.max(lastBackslash, lastOtherSeparator)
                          : lastBackslash)
                      + 1;
          if (fileName.indexOf(':', nameStart) != -1) {
            throw new IllegalArgumentException("NTFS ADS separator (':') in file name is forbidden.");
          }
        }
        int extensionIndex = fileName.lastIndexOf('.');
        if (Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) > extensionIndex) {
          extensionIndex = -1;
        }
        if (extensionIndex == -1) {
          extension = "";
        } else {
          extension = fileName.substring(extensionIndex + 1);
        }
      }
      if (extension == null) {
        mimeType = "application/octet-stream";
      } else if (CaseUtil.equalsIgnoreCase(extension, "zip")) {
        mimeType = "application/zip";
      } else if (!CaseUtil.equalsIgnoreCase(extension, "txt") && !extension.isEmpty()) {
        if (CaseUtil.equalsIgnoreCase(extension, "png")) {
          mimeType = "image/png";
        } else if (CaseUtil.equalsIgnoreCase(extension, "gif")) {
          mimeType = "image/gif";
        } else if (!CaseUtil.equalsIgnoreCase(extension, "jpg")
            && !CaseUtil.equalsIgnoreCase(extension, "jpeg")) {
          mimeType = "application/octet-stream";
        } else {
          mimeType = "image/jpeg";
        }
      } else {
        mimeType = "text/plain";
      }
    } else {
      mimeType = attachment.mimeType;
    }

    // Any exception while opening or reading the text is logged as a warning and gives false
    // instead of propagating.
    if (mimeType.contentEquals("text/plain")) {
      Uri uri = attachmentUtil.getUri(attachment);
      try (InputStream inputStream = streamOpener.openInputStream(uri, getOpenMode(uri));
          BufferedReader reader =
              new BufferedReader(
                  new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
        return matchesAllPatterns(reader);
      } catch (Exception e) {
        logger.atWarning()
            .withLogSite("com/google/android/apps/betterbug/util/BugReportUtils", "isBugReport", 124,
                "BugReportUtils.java")
            .log("Unable to read file content: %s", e.getMessage());
        return false;
      }
    } else if (mimeType.contentEquals("application/zip")) {
      try {
        Uri uri = attachmentUtil.getUri(attachment);
        // Only IOException is caught around this block; it covers ZipException from a malformed
        // archive and from the name check below.
        try (InputStream inputStream = streamOpener.openInputStream(uri, getOpenMode(uri))) {
          try (ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            int entrycount = 0;
            // May iterate through all entries, but with a hard cap.
            while (zipEntry != null) {
              // Directories are skipped without being counted. After 32768 file entries the loop
              // stops and the result is false.
              if (!zipEntry.isDirectory()) {
                entrycount++;
                if (entrycount > 32768) {
                  logger.atInfo()
                      .withLogSite("com/google/android/apps/betterbug/util/BugReportUtils",
                          "scanZipFile", 164, "BugReportUtils.java")
                      .log("Too many content entries to be parsed.");
                  break;
                }
                String entryName = zipEntry.getName();
                // Walks the parent chain and rejects a path only when one segment equals "..".
                // "a..b.txt" contains the substring but passes, while "x/../y.txt" throws and ends
                // the scan as false.
                if (entryName.contains("..")) {
                  for (File file = new File(entryName);
                      file != null;
                      file = file.getParentFile()) {
                    if (file.getName().equals("..")) {
                      throw new ZipException("Illegal name: ".concat(String.valueOf(entryName)));
                    }
                  }
                }
                // The suffix check is case-sensitive, so "LOG.TXT" is skipped.
                if (!entryName.endsWith(".txt")) {
                  zipEntry = zipInputStream.getNextEntry();
                  continue;
                }
                // Not closed here: closing the reader would close the zip stream.
                BufferedReader reader =
                    new BufferedReader(
                        new InputStreamReader(zipInputStream, StandardCharsets.UTF_8));
                // Each .txt entry gets a fresh reader over the shared zip stream, and the first
                // entry whose first block matches returns true at once.
                if (matchesAllPatterns(reader)) {
                  return true;
                }
              }
              zipEntry = zipInputStream.getNextEntry();
            }

            zipInputStream.closeEntry();
          }
        }
      } catch (IOException e) {
        logger.atWarning()
            .withLogSite("com/google/android/apps/betterbug/util/BugReportUtils", "isBugReport", 104,
                "BugReportUtils.java")
            .log("Unable to read zip content: %s", e.getMessage());
        return false;
      }
    }
    // Any other MIME type, such as image/png, is never treated as a bug report.
    return false;
  }
}
