/*
 * Checks bugreport content and file state. hasAllSections reads one buffer of up to 4096 chars
 * from the start of a report and tests it against three patterns: a dashed section header, a
 * quoted build fingerprint and a dumpstate timestamp line. getFileStatus maps whether fileUtil can
 * resolve a Uri to EXISTS or MISSING. The constructor does not set fileUtil, so it must be
 * assigned before getFileStatus is called.
 */
package com.google.android.apps.betterbug.util;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import unnamed.AnswerList;
import unnamed.BugReportFileUtil;
import unnamed.FileStatus;
import unnamed.PredicateSwitch;
import unnamed.RegexPattern;
import unnamed.eoe;

/** Utilities for bugreports, e.g. to detect bugreport sections. */
public class BugReportUtils {
  public BugReportFileUtil fileUtil;
  public AttachmentUtil attachmentUtil;
  public BugReportUtils(Context context) {
    this.context = context;
  }

  public static final eoe logger =
      eoe.k("com/google/android/apps/betterbug/util/BugReportUtils");
  public final Context context;

  private static final AnswerList SECTION_PATTERNS =
      AnswerList.of(
          RegexPattern.compile(
              "------\\s+(?P<section>.*)\\s+-----",
              "------\\s+(?P<section>.*)\\s+-----"),
          RegexPattern.compile(
              "Build\\s+fingerprint:\\s+'(?P<build>\\S+)'",
              "Build\\s+fingerprint:\\s+'(?P<build>\\S+)'"),
          RegexPattern.compile(
              "==\\sdumpstate:\\s\\d{4}-\\d{2}-\\d{2}\\s\\d{2}:\\d{2}:\\d{2}",
              "==\\sdumpstate:\\s\\d{4}-\\d{2}-\\d{2}\\s\\d{2}:\\d{2}:\\d{2}"));

  // Checks whether the start of the file contains all of the sections.
  public static boolean hasAllSections(BufferedReader reader) throws IOException {
    // Copied so that removing matches never changes the shared static list; the method returns
    // true only when every pattern was removed.
    List patterns = new ArrayList<>(SECTION_PATTERNS);
    char[] array = new char[4096];
    // A single read may return fewer than 4096 chars even when more remain, so only what this call
    // returns is checked. An empty stream returns -1, which gives false.
    int bytesRead = reader.read(array);
    if (bytesRead > 0) {
      patterns.removeIf(new PredicateSwitch(array, 11));
      return patterns.isEmpty();
    } else {
      return false;
    }
  }

  /** Get the file status of a given file Uri. */
  public FileStatus getFileStatus(Uri bugreportZip) {
    return fileUtil.canResolveUri(bugreportZip) ? FileStatus.EXISTS : FileStatus.MISSING;
  }
}
