package com.google.android.apps.betterbug.util;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;

import unnamed.Attachment;
import unnamed.BugReportFileUtil;
import unnamed.UriAccessMode;
import unnamed.UriValidator;

/** This class provides util methods for attachment operations. */
public class AttachmentUtil {

  public BugReportFileUtil fileUtil;

  /** Returns uri. */
  public final Uri getUri(Attachment attachment) {
    // A non-empty file path wins. The stored URI string is used only when the path is empty.
    return attachment.filePath.isEmpty()
        ? Uri.parse(attachment.uri)
        : fileUtil.getUriForPath(attachment.filePath);
  }

  /** Returns uri string. */
  public final String getUriString(Attachment attachment) {
    return attachment.filePath.isEmpty()
        ? attachment.uri
        : fileUtil.getUriForPath(attachment.filePath).toString();
  }

  /** Returns true if the file exists. */
  public final boolean fileExists(Attachment attachment) {
    // A local file is checked first. The URI is tried only when nothing exists at the path.
    if (new File(attachment.filePath).exists()) {
      return true;
    }
    BugReportFileUtil fileUtil = this.fileUtil;
    Uri uri = Uri.parse(attachment.uri);
    // Without read permission the URI is not probed, and the attachment counts as missing.
    if (fileUtil.hasReadPermission(uri)) {
      try {
        // Lets the checked exception be caught; the check may throw it undeclared.
        if (false) {
          throw (FileNotFoundException) null;
        }
        UriValidator.checkOpenable(fileUtil.context, uri,
            fileUtil.isAppAuthority(uri) ? UriAccessMode.ALTERNATE : UriAccessMode.DEFAULT);
        return true;
      } catch (FileNotFoundException | IllegalArgumentException | NullPointerException e) {
        BugReportFileUtil.LOGGER.atWarning()
            .withCause(e)
            .withSourceLocation("com/google/android/apps/betterbug/util/FileUtil", "fileExists", 418,
                "FileUtil.java")
            .log("file not exist: %s", uri);
      }
    }
    return false;
  }

  /** Returns true if the attachment's file name passes {@code isBugReportZipFile}. */
  public final boolean canAccess(Attachment attachment) {
    return fileUtil.isBugReportZipFile(attachment.fileName);
  }
}
