/*
 * Turns DropBox crash, ANR and tombstone entries into FeedbackDetails issue records, filters and
 * groups them, and keeps a local table of detected issues in the database.
 * buildOnDeviceDedupingTable drives the flow. After its gates it reads the entries newer than the
 * saved query time and converts each with convertDropBoxEntry, which fills the title, process,
 * package record and the brief and full stacktraces through the two produce helpers. It then drops
 * blocked or unusable entries, groups related issues that occur close together, and inserts only
 * titles not yet stored, optionally after a telemetry check. shouldDoDedupAnalysis decides whether
 * a stored issue is ready for analysis, and createUserInput maps an issue's FeedbackDetails onto
 * an IssueReport builder. The query checkpoint is shared across runs through the
 * LAST_QUERY_ENTRY_TIMESTAMP preference.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.DropBoxManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/** Utility methods for auto-detected issues. */
public final class DetectedIssueUtil {
  /**
   * Shared static logger; every call sets its own log site before logging.
   */
  public static final LoggerFactory logger =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil");

  /**
   * Application context used for string resources, preferences, the permission check and toasts.
   */
  public final Context context;
  /**
   * The source of the crash entries read by buildOnDeviceDedupingTable.
   */
  private final DropBoxManager dropBoxManager;
  /**
   * Store of detected issues, queried by title and changed through insert, delete by id and the
   * range call in isDedupWindowOpen.
   */
  public final DatabaseHelper database;
  /**
   * Resolves package names to app labels and AppInfo, and answers the allowed-app check.
   */
  private final AppInfoUtil packageRegistry;
  /**
   * Sends the telemetry request built in the dedup loop; a null reply is logged and the issue is
   * still inserted.
   */
  private final UploadHelper telemetryClient;
  /**
   * Only its isConnected answer is used here, in the connectivity gate of
   * buildOnDeviceDedupingTable.
   */
  public final BugTracker networkMonitor;
  /**
   * Records counted events for skips, filters and additions of detected issues.
   */
  public final MetricsLogger eventLogger;
  /**
   * Maps package names to components in createUserInput.
   */
  private final BugreportComponentRegistry categoryProvider;
  public final ProfileFeatures dedupHelper;

  public DetectedIssueUtil(
      @ApplicationContext Context context,
      DatabaseHelper database,
      AppInfoUtil packageRegistry,
      UploadHelper telemetryClient,
      BugTracker networkMonitor,
      MetricsLogger eventLogger,
      BugreportComponentRegistry categoryProvider,
      ProfileFeatures dedupHelper) {
    this.context = context;
    // Fetched from the context rather than injected; every DropBox read goes through this
    // reference.
    dropBoxManager = context.getSystemService(DropBoxManager.class);
    this.database = database;
    this.packageRegistry = packageRegistry;
    this.telemetryClient = telemetryClient;
    this.networkMonitor = networkMonitor;
    this.eventLogger = eventLogger;
    this.categoryProvider = categoryProvider;
    this.dedupHelper = dedupHelper;
  }

  /**
   * Signals whether to analyze an issue of a bugreport.
   *
   * @param state The issue's state.
   * @return True if the analysis has not started, or failed long enough ago, and the issue has a
   *     title and both stacktraces.
   */
  public static final boolean shouldDoDedupAnalysis(DeviceStateMessage state) {
    // Wall-clock time in epoch milliseconds, compared below against the stored failure time, which
    // is kept in seconds.
    long currentTimestampMillis = Instant.now().toEpochMilli();
    // The status number is read from state.timestamp. An unknown number gives null from forNumber
    // and is treated as UNRECOGNIZED, which can never pass the final check.
    DuplicateStatus status = DuplicateStatus.forNumber(state.timestamp);
    if (status == null) {
      status = DuplicateStatus.UNRECOGNIZED;
    }
    boolean skipDedupAnalysis = false;
    // Only a failed analysis is rate-limited. NOT_STARTED needs no time check, and every other
    // status is rejected by the return expression anyway.
    if (status == DuplicateStatus.FAILED) {
      Timestamp lastAnalysisTime =
          state.details == null ? Timestamp.DEFAULT_INSTANCE : state.details;
      // Seconds are scaled to milliseconds before subtracting. Example: a minimum interval of
      // 3,600,000 ms and a failure 1,800 s ago give 1,800,000 ms, which is below the minimum, so
      // the retry is skipped and the method returns false.
      long timeIntervalMillis =
          currentTimestampMillis - lastAnalysisTime.seconds * 1000L;
      skipDedupAnalysis =
          timeIntervalMillis < AutoDetectingControlAccess.getDeduplicationAnalysisRequestMinimumTimeIntervalMillis();
      logger.atInfo().withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil", "shouldDoDedupAnalysis", 856, "DetectedIssueUtil.java").log("shouldDoDedupAnalysis, DedupAnalysisStatus.FAILED, entryTitle : %s, skipDedupAnalysis: %b,  currentTimestampMillis: %d,"
              + " getLastDedupAnalysisTimeMillis: %d,"
              + " deduplicationAnalysisRequestMinimumTimeIntervalMillis = %d",
          (state.config == null ? FeedbackDetails.DEFAULT_INSTANCE : state.config).screenshotPath,
          skipDedupAnalysis,
          currentTimestampMillis,
          (state.details == null ? Timestamp.DEFAULT_INSTANCE : state.details).seconds * 1000L,
          AutoDetectingControlAccess.getDeduplicationAnalysisRequestMinimumTimeIntervalMillis());
    }
    // A missing config is read as the default instance, so the emptiness checks below never
    // dereference null.
    FeedbackDetails config = state.config == null ? FeedbackDetails.DEFAULT_INSTANCE : state.config;
    // convertDropBoxEntry stores the title in screenshotPath, the brief stacktrace in osVersion
    // and the full one in deviceModel. If any of the three is empty, analysis is refused even when
    // the status allows it.
    return (status == DuplicateStatus.NOT_STARTED
            || (status == DuplicateStatus.FAILED && !skipDedupAnalysis))
            && !config.screenshotPath.isEmpty()
            && !config.osVersion.isEmpty()
            && !config.deviceModel.isEmpty();
  }

  /**
   * Matches a Process: header; process_name is the first run of non-space characters after it.
   */
  private static final RegexPattern processNamePattern = RegexPattern.compile("Process:\\s*(?P<process_name>\\S+)", "Process:\\s*(?P<process_name>\\S+)");
  /**
   * Fallback for entries without a Process: header: process_name is the text between >>> and <<<
   * on a pid, tid and name line.
   */
  private static final RegexPattern nativeProcessPattern = RegexPattern.compile("pid: (\\d+), tid: [^\\s]+, name: (.+)  >>> (?P<process_name>.+) <<<", "pid: (\\d+), tid: [^\\s]+, name: (.+)  >>> (?P<process_name>.+) <<<");
  /**
   * Reads the package line: a dotted package name, a digits-only version code after v, and a
   * version string in parentheses that may itself hold parenthesised parts.
   */
  private static final RegexPattern packagePattern = RegexPattern.compile("Package: (?P<package_name>(?:\\w+\\.)*\\w+) v(?P<version>\\d+) \\((?P<version_string>(?:[^()]+|(?:\\([^)]*\\)?)+)+)\\)", "Package: (?P<package_name>(?:\\w+\\.)*\\w+) v(?P<version>\\d+) \\((?P<version_string>(?:[^()]+|(?:\\([^)]*\\)?)+)+)\\)");
  /**
   * fingerprint takes the rest of the Build: line and is stored in the FeedbackDetails
   * description.
   */
  private static final RegexPattern fingerprintPattern = RegexPattern.compile("Build: (?P<fingerprint>.*)", "Build: (?P<fingerprint>.*)");
  /**
   * subject takes the rest of the Subject: line; the ANR subject blocklist is later tested against
   * it.
   */
  private static final RegexPattern subjectPattern = RegexPattern.compile("Subject: (?P<subject>.*)", "Subject: (?P<subject>.*)");
  /**
   * After the first blank line, exception is the shortest run of whole lines that comes before a
   * line starting, after any whitespace, with at, Caused by: or Suppressed:. method is the rest of
   * that line, and stacktrace runs from the blank line to the end.
   */
  private static final RegexPattern javaCrashPattern = RegexPattern.compile("\n\n(?P<stacktrace>(?P<exception>(.*\n)+?)(\\s*)(?P<at>at|Caused by:|Suppressed:)(?P<method>.*)([\\S\\s]*))$", "\n\n(?P<stacktrace>(?P<exception>(.*\n)+?)(\\s*)(?P<at>at|Caused by:|Suppressed:)(?P<method>.*)([\\S\\s]*))$");
  /**
   * stacktrace is everything after the first blank line; produceNativeCrashStacktrace trims it
   * afterwards.
   */
  private static final RegexPattern nativeCrashPattern = RegexPattern.compile("\n\n(?P<stacktrace>[\\S\\s]*)$", "\n\n(?P<stacktrace>[\\S\\s]*)$");
  /**
   * Captures the main thread's header line, then its indented lines that start with |, then its
   * stack lines up to a blank line or DumpLatencyMs. The ANR branch joins the header and the
   * stack.
   */
  private static final RegexPattern dalvikThreadsPattern = RegexPattern.compile("\nDALVIK THREADS \\(\\d+\\):\n(?P<main_thread>\"main\" prio=\\d+ tid=\\d+ [a-zA-Z]+)\n(?P<thread_state>(\\s+\\|.+\n)+)(?P<stacktrace>(\\s+.+\n)+?)(?:\n|DumpLatencyMs)", "\nDALVIK THREADS \\(\\d+\\):\n(?P<main_thread>\"main\" prio=\\d+ tid=\\d+ [a-zA-Z]+)\n(?P<thread_state>(\\s+\\|.+\n)+)(?P<stacktrace>(\\s+.+\n)+?)(?:\n|DumpLatencyMs)");
  /**
   * Matches a whole or decimal percentage, optional digits, then /dumpstate:. Finding this in an
   * ANR payload drops the entry.
   */
  private static final RegexPattern dumpstatePattern = RegexPattern.compile("((\\d+)|(\\d+\\.\\d+))% (\\d*)/dumpstate:(.*)", "((\\d+)|(\\d+\\.\\d+))% (\\d*)/dumpstate:(.*)");
  /**
   * Reads the quoted fingerprint inside a full stacktrace; it is compared with Build.FINGERPRINT
   * when that check is enabled.
   */
  private static final RegexPattern buildFingerprintPattern = RegexPattern.compile("Build fingerprint: '(?P<build_fingerprint>.*)'", "Build fingerprint: '(?P<build_fingerprint>.*)'");
  /**
   * Substrings tested against the exception name in produceJavaCrashStacktrace.
   */
  private static final AnswerList<String> deadSystemExceptions =
      AnswerList.of("DeadSystemException", "DeadSystemRuntimeException");

  /**
   * Converts one DropBox entry into FeedbackDetails. It returns null when the tag is out of scope,
   * when the needed app or process name is missing, or when reading or number parsing fails. The
   * finally block closes the entry on every path, and the caller afterwards reads only the entry's
   * time. Fields are written through the builder's instance, and the nested EventRecord is built
   * and attached only after every other field is set.
   */
  private FeedbackDetails convertDropBoxEntry(DropBoxManager.Entry entry) {
    try {
      // Reads the whole payload; an IOException here is caught below and leads to null.
      byte[] data = ServiceApi2.readEntryBytes(entry);
      // Decoded with the platform default charset; the raw bytes are also kept as the EventRecord
      // payload.
      String content = new String(Arrays.copyOf(data, data.length));

      logger
          .atInfo()
          .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
              "dropBoxManagerEntryConvertor",
              459,
              "DetectedIssueUtil.java")
          .log("DropBox entry {data size: %d, timestamp: %d}", data.length, entry.getTimeMillis());

      ProtoBuilder feedbackDetails = FeedbackDetails.DEFAULT_INSTANCE.newBuilder();
      // appName holds this id rather than an app name. Example: a tag app_x converted at 1000 ms
      // gives app_x1000. Duplicate issues are later deleted by this id.
      String entryId = entry.getTag() + Instant.now().toEpochMilli();
      // This copyOnWrite check comes before every field write on a builder in this class.
      if (!feedbackDetails.instance.isMutable()) {
        feedbackDetails.copyOnWrite();
      }
      ((FeedbackDetails) feedbackDetails.instance).appName = entryId;

      // Set build fingerprint.
      RegexMatcher fingerprintMatcher = new RegexMatcher(fingerprintPattern, content);
      // Without a Build: line the description is left unset.
      if (fingerprintMatcher.find()) {
        String fingerprint = fingerprintMatcher.group("fingerprint");
        if (!feedbackDetails.instance.isMutable()) {
          feedbackDetails.copyOnWrite();
        }
        ((FeedbackDetails) feedbackDetails.instance).description = fingerprint;
      }

      // The EventRecord gathers the tag, time, raw payload and package data. presenceBits gets one
      // bit for each field set: 1 name, 4 time, 2 payload, 0x10 label, 0x20 version code and 0x40
      // version name.
      ProtoBuilder imeInfo = EventRecord.defaultInstance.newBuilder();
      String entryTag = entry.getTag();
      if (!imeInfo.instance.isMutable()) {
        imeInfo.copyOnWrite();
      }
      ((EventRecord) imeInfo.instance).presenceBits |= 1;
      ((EventRecord) imeInfo.instance).name = entryTag;
      long timeMillis = entry.getTimeMillis();
      if (!imeInfo.instance.isMutable()) {
        imeInfo.copyOnWrite();
      }
      ((EventRecord) imeInfo.instance).presenceBits |= 4;
      ((EventRecord) imeInfo.instance).timestampMillis = timeMillis;
      // The raw bytes go into the record; the ANR dumpstate check later reads them back as UTF-8.
      ByteBlob payload = ByteBlob.copyFrom(data);
      if (!imeInfo.instance.isMutable()) {
        imeInfo.copyOnWrite();
      }
      ((EventRecord) imeInfo.instance).presenceBits |= 2;
      ((EventRecord) imeInfo.instance).payload = payload;

      // Set package name and version.
      RegexMatcher packagePatternMatcher = new RegexMatcher(packagePattern, content);
      String appLabel = "";
      // Without a package line, the label, version and appLabel stay unset. Every app tag branch
      // below is then skipped, so the entry can only pass as a system-server or tombstone issue.
      if (packagePatternMatcher.find()) {
        String packageName = packagePatternMatcher.group("package_name");
        if (!imeInfo.instance.isMutable()) {
          imeInfo.copyOnWrite();
        }
        ((EventRecord) imeInfo.instance).presenceBits |= 0x10;
        ((EventRecord) imeInfo.instance).label = packageName;
        // packagePattern lets only digits into the version group. A long version code beyond
        // the int range is left unset; the entry still counts.
        long version = Long.parseLong(packagePatternMatcher.group("version"));
        if (version <= Integer.MAX_VALUE) {
          if (!imeInfo.instance.isMutable()) {
            imeInfo.copyOnWrite();
          }
          ((EventRecord) imeInfo.instance).presenceBits |= 0x20;
          ((EventRecord) imeInfo.instance).sequence = (int) version;
        }
        String versionName = packagePatternMatcher.group("version_string");
        if (!imeInfo.instance.isMutable()) {
          imeInfo.copyOnWrite();
        }
        ((EventRecord) imeInfo.instance).presenceBits |= 0x40;
        ((EventRecord) imeInfo.instance).versionName = versionName;
        // The registry's app name gates the app branches below; an empty name sends the entry on
        // to the later branches or out of scope.
        appLabel = packageRegistry.getAppName(packagePatternMatcher.group("package_name"));
      }

      // Set process.
      RegexMatcher processNameMatcher = new RegexMatcher(processNamePattern, content);
      String processName = "";
      // A Process: header takes precedence, and the native pid and tid line is tried only when the
      // header is absent. summary is written even when both fail, as an empty string.
      if (processNameMatcher.find()) {
        processName = processNameMatcher.group("process_name");
      } else {
        RegexMatcher nativeProcessMatcher = new RegexMatcher(nativeProcessPattern, content);
        if (nativeProcessMatcher.find()) {
          processName = nativeProcessMatcher.group("process_name");
        }
      }
      if (!feedbackDetails.instance.isMutable()) {
        feedbackDetails.copyOnWrite();
      }
      ((FeedbackDetails) feedbackDetails.instance).summary = processName;

      // Set subject.
      RegexMatcher subjectMatcher = new RegexMatcher(subjectPattern, content);
      String subject = "";
      // buildId receives the subject line, or an empty string when there is none.
      if (subjectMatcher.find()) {
        subject = subjectMatcher.group("subject");
      }
      if (!feedbackDetails.instance.isMutable()) {
        feedbackDetails.copyOnWrite();
      }
      ((FeedbackDetails) feedbackDetails.instance).buildId = subject;

      // Set issue type, title and stacktraces by tag.
      String tag = entry.getTag();
      // Branches are tried in order and the first match wins. App tags match by substring and need
      // a non-empty app name. System-server and tombstone tags must match exactly, need a process
      // name, and are each gated by a feature flag. Each branch sets the issue type number, the
      // title from getIssueTitle, and the stacktraces.
      if (tag.contains("app_anr") && !appLabel.isEmpty()) {
        if (!feedbackDetails.instance.isMutable()) {
          feedbackDetails.copyOnWrite();
        }
        ((FeedbackDetails) feedbackDetails.instance).severity = ErrorLogUtil.issueTypeNumber(5);
        String title = getIssueTitle(5, appLabel);
        if (!feedbackDetails.instance.isMutable()) {
          feedbackDetails.copyOnWrite();
        }
        ((FeedbackDetails) feedbackDetails.instance).screenshotPath = title;
        // For an ANR the brief and full stacktraces are the same text: the main thread header, a
        // newline, then its stack lines. If the DALVIK THREADS block is missing, both stay unset,
        // so the later full-stacktrace check and shouldDoDedupAnalysis can reject the issue.
        StringBuilder stringBuilder = new StringBuilder();
        RegexMatcher dalvikMatcher = new RegexMatcher(dalvikThreadsPattern, content);
        if (dalvikMatcher.find()) {
          stringBuilder.append(dalvikMatcher.group("main_thread"));
          stringBuilder.append("\n");
          stringBuilder.append(dalvikMatcher.group("stacktrace"));

          // Set brief stacktrace.
          String briefStacktrace = stringBuilder.toString();
          if (!feedbackDetails.instance.isMutable()) {
            feedbackDetails.copyOnWrite();
          }
          ((FeedbackDetails) feedbackDetails.instance).osVersion = briefStacktrace;

          // Set full stacktrace.
          String fullStacktrace = stringBuilder.toString();
          if (!feedbackDetails.instance.isMutable()) {
            feedbackDetails.copyOnWrite();
          }
          ((FeedbackDetails) feedbackDetails.instance).deviceModel = fullStacktrace;
        }
      } else if (tag.contains("app_crash") && !appLabel.isEmpty()) {
        if (!feedbackDetails.instance.isMutable()) {
          feedbackDetails.copyOnWrite();
        }
        ((FeedbackDetails) feedbackDetails.instance).severity = ErrorLogUtil.issueTypeNumber(3);
        String title = getIssueTitle(3, appLabel);
        if (!feedbackDetails.instance.isMutable()) {
          feedbackDetails.copyOnWrite();
        }
        ((FeedbackDetails) feedbackDetails.instance).screenshotPath = title;
        // Java crash parsing fills both stacktraces and may replace the title that was just set.
        produceJavaCrashStacktrace(feedbackDetails, content);
      } else if (tag.contains("app_native_crash") && !appLabel.isEmpty()) {
        if (!feedbackDetails.instance.isMutable()) {
          feedbackDetails.copyOnWrite();
        }
        ((FeedbackDetails) feedbackDetails.instance).severity = ErrorLogUtil.issueTypeNumber(4);
        String title = getIssueTitle(4, appLabel);
        if (!feedbackDetails.instance.isMutable()) {
          feedbackDetails.copyOnWrite();
        }
        ((FeedbackDetails) feedbackDetails.instance).screenshotPath = title;
        produceNativeCrashStacktrace(feedbackDetails, content);
      } else if (FeatureFlags.isSystemServerCrashDetectionEnabled() && tag.equals("system_server_crash") && !processName.isEmpty()) {
        if (!feedbackDetails.instance.isMutable()) {
          feedbackDetails.copyOnWrite();
        }
        ((FeedbackDetails) feedbackDetails.instance).severity = ErrorLogUtil.issueTypeNumber(3);
        String title = getIssueTitle(3, processName);
        if (!feedbackDetails.instance.isMutable()) {
          feedbackDetails.copyOnWrite();
        }
        ((FeedbackDetails) feedbackDetails.instance).screenshotPath = title;
        produceJavaCrashStacktrace(feedbackDetails, content);
      } else if (FeatureFlags.isSystemServerCrashDetectionEnabled()
          && tag.equals("system_server_native_crash")
          && !processName.isEmpty()) {
        if (!feedbackDetails.instance.isMutable()) {
          feedbackDetails.copyOnWrite();
        }
        ((FeedbackDetails) feedbackDetails.instance).severity = ErrorLogUtil.issueTypeNumber(4);
        String title = getIssueTitle(4, processName);
        if (!feedbackDetails.instance.isMutable()) {
          feedbackDetails.copyOnWrite();
        }
        ((FeedbackDetails) feedbackDetails.instance).screenshotPath = title;
        produceNativeCrashStacktrace(feedbackDetails, content);
      } else if (FeatureFlags.isSystemTombstoneDetectionEnabled() && tag.equals("SYSTEM_TOMBSTONE") && !processName.isEmpty()) {
        if (!feedbackDetails.instance.isMutable()) {
          feedbackDetails.copyOnWrite();
        }
        ((FeedbackDetails) feedbackDetails.instance).severity = ErrorLogUtil.issueTypeNumber(4);
        // Tombstones use the native issue type and native parsing, with the title built from the
        // process name.
        String title = getIssueTitle(4, processName);
        if (!feedbackDetails.instance.isMutable()) {
          feedbackDetails.copyOnWrite();
        }
        ((FeedbackDetails) feedbackDetails.instance).screenshotPath = title;
        produceNativeCrashStacktrace(feedbackDetails, content);
      } else {
        logger
            .atInfo()
            .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                "dropBoxManagerEntryConvertor",
                542,
                "DetectedIssueUtil.java")
            .log("DropBox entry {tag: %s} not in scope.", tag);
        // Out-of-scope entries return before the EventRecord is attached; the finally block still
        // closes the entry.
        return null;
      }
      // Read back only for the log below, where 0 is shown as type 1.
      int issueType = ErrorLogUtil.issueTypeFromNumber(((FeedbackDetails) feedbackDetails.instance).severity);
      logger
          .atInfo()
          .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
              "dropBoxManagerEntryConvertor",
              546,
              "DetectedIssueUtil.java")
          .log("DropBox entry {tag: %s} converted to {type: %s, package: %s (%s), process: %s, title:"
                  + " %s}",
              tag,
              CodeUtil.issueTypeName(issueType == 0 ? 1 : issueType),
              ((EventRecord) imeInfo.instance).label,
              ((EventRecord) imeInfo.instance).sequence,
              ((FeedbackDetails) feedbackDetails.instance).summary,
              ((FeedbackDetails) feedbackDetails.instance).screenshotPath);

      // Add EventRecord to feedbackDetails.
      EventRecord eventRecord = (EventRecord) imeInfo.build();
      // The EventRecord is built only now, after all its fields are set, and bit 1 of bitField
      // marks imeInfo as present.
      if (!feedbackDetails.instance.isMutable()) {
        feedbackDetails.copyOnWrite();
      }
      ((FeedbackDetails) feedbackDetails.instance).imeInfo = eventRecord;
      ((FeedbackDetails) feedbackDetails.instance).bitField |= 1;
      return (FeedbackDetails) feedbackDetails.build();
    } catch (IOException | NumberFormatException ignored) {
      // A version beyond the long range yields null too.
      logger
          .atWarning()
          .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
              "dropBoxManagerEntryConvertor",
              558,
              "DetectedIssueUtil.java")
          .log("Cannot parse DropBoxManager.Entry.");
    } finally {
      // Runs on every path, including the early null return for out-of-scope tags.
      entry.close();
    }

    // Reached only after a caught read or parse failure.
    return null;
  }

  /**
   * Builds the localized title from an issue type (convertDropBoxEntry passes 3, 4 or 5) and a
   * process or app name. With the issue-type-in-title flag on, one format string takes the type
   * name and the name. Otherwise each type has its own string, and any other type falls back to
   * the string used for type 5.
   */
  private String getIssueTitle(int severity, String processName) {
    if (FeatureFlags.isIssueTypeInTitleEnabled()) {
      return context.getString(
          2131952405,
          UserInputUtil.getIssueTypeName(severity),
          processName);
    }
    switch (severity) {
      case 3:
        return context.getString(
            2131952403,
            processName);
      case 4:
        return context.getString(
            2131952404,
            processName);
      case 5:
        return context.getString(
            2131952402,
            processName);
    }
    return context.getString(
        2131952402,
        processName);
  }

  /**
   * Stores the native crash text after the first blank line as both the brief and the full
   * stacktrace. If the content has no blank line, nothing is stored and only a log line is
   * written.
   */
  private static void produceNativeCrashStacktrace(ProtoBuilder builder, String str) {
    RegexMatcher nativeCrashMatcher = new RegexMatcher(nativeCrashPattern, str);
    if (nativeCrashMatcher.find()) {
      String stacktrace = nativeCrashMatcher.group("stacktrace");
      // Trims the text by comparing the first blank line with the backtrace: marker. Example: the
      // text reads Abort, a blank line, backtrace:, one frame, a blank line, then more. The blank
      // line is at 5 and the marker at 7, so the cut falls at the blank line after the marker,
      // which keeps Abort, the marker and the frame.
      int stacktraceEndIndex = stacktrace.indexOf("\n\n");
      int backtraceIndex = stacktrace.indexOf("backtrace:");
      // A blank line after the marker, or any blank line when there is no marker (index -1), ends
      // the trace at that first blank line.
      if (stacktraceEndIndex > backtraceIndex) {
        stacktrace = stacktrace.substring(0, stacktraceEndIndex);
      } else if (stacktraceEndIndex < backtraceIndex) {
        // Here the first blank line comes before the marker, or there is no blank line at all, so
        // the cut is made at the first blank line after the marker if one exists. When neither
        // exists, the two indexes are both -1 and the text is kept whole.
        int endIndex = stacktrace.indexOf("\n\n", backtraceIndex);
        if (endIndex > 0) {
          stacktrace = stacktrace.substring(0, endIndex);
        }
      }

      // Set brief stacktrace.
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      ((FeedbackDetails) builder.instance).osVersion = stacktrace;

      // Set full stacktrace.
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      ((FeedbackDetails) builder.instance).deviceModel = stacktrace;

      logger
          .atInfo()
          .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
              "produceStacktraceForNativeCrash",
              663,
              "DetectedIssueUtil.java")
          .log("Produce stacktrace for native crash, full stacktrace size: %d",
              stacktrace.length());
      return;
    }

    logger
        .atInfo()
        .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
            "produceStacktraceForNativeCrash",
            666,
            "DetectedIssueUtil.java")
        .log("no pattern found for native crash");
  }

  /**
   * Fills the full stacktrace from the Java crash text. It also builds a one-line brief signature
   * from the exception name, the first at, Caused by: or Suppressed: keyword, and that line's
   * method with its digits masked. It is an instance method because the dead-system case reads a
   * string through the context.
   */
  private void produceJavaCrashStacktrace(ProtoBuilder builder, String str) {
    StringBuilder stringBuilder = new StringBuilder();
    RegexMatcher javaCrashMatcher = new RegexMatcher(javaCrashPattern, str);
    if (javaCrashMatcher.find()) {
      String stacktrace = javaCrashMatcher.group("stacktrace");
      // The full stacktrace ends at the first blank line after the exception text; with none, it
      // runs to the end of the content.
      int stacktraceEndIndex = stacktrace.indexOf("\n\n");
      if (stacktraceEndIndex > 0) {
        stacktrace = stacktrace.substring(0, stacktraceEndIndex);
      }
      String exception = javaCrashMatcher.group("exception");
      // The exception name is the text before the last colon. With no colon, or a colon at index
      // 0, the whole exception text is used, including its trailing newline. Example:
      // java.lang.IllegalStateException: boom gives java.lang.IllegalStateException.
      int exceptionEndIndex = exception.lastIndexOf(':');
      String exceptionName = exception.substring(0, exceptionEndIndex <= 0 ? exception.length() : exceptionEndIndex);
      // Digits become x, so traces that differ only in numbers give the same brief text. Example:
      // a tab followed by at Foo.bar(Foo.java:42) yields the brief java.lang.IllegalStateException
      // at Foo.bar(Foo.java:xx).
      String method = javaCrashMatcher.group("method").replaceAll("\\d", "x");
      stringBuilder.append(exceptionName).append(' ').append(javaCrashMatcher.group("at")).append(method);

      // Set full stacktrace.
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      ((FeedbackDetails) builder.instance).deviceModel = stacktrace;

      // Set brief stacktrace.
      String briefStacktrace = stringBuilder.toString();
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      ((FeedbackDetails) builder.instance).osVersion = briefStacktrace;

      logger
          .atInfo()
          .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
              "produceStacktraceForJavaCrash",
              623,
              "DetectedIssueUtil.java")
          .log("Produce stacktrace for java crash, full stacktrace size: %d, brief stacktrace: %s",
              stacktrace.length(),
              stringBuilder);

      // Issues caused by a dead system get the system-server-died title.
      deadSystemExceptions.stream().filter(exceptionName::contains).findAny().ifPresent(deadSystemException -> {
          // Runs after the stacktraces are stored and overrides the title the caller set; the
          // dedup loop relates any issues that share this title.
          String deadSystemTitle = context.getString(2131952406);
          if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
          }
          ((FeedbackDetails) builder.instance).screenshotPath = deadSystemTitle;
      });
      return;
    }

    logger
        .atInfo()
        .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
            "produceStacktraceForJavaCrash",
            628,
            "DetectedIssueUtil.java")
        .log("no pattern found for java crash");
  }

  /**
   * Fetches the crash entries from the DropBox manager and builds the local deduping table,
   * keeping only the oldest of similar stored issues.
   */
  public final void buildOnDeviceDedupingTable() {
    // The gates run in order and each one returns without side effects beyond logging: the DropBox
    // permission, the auto-dedup flag, the user preference, then the emulator check.
    if (!PermissionUtil.isDropBoxPermissionGranted(context)) {
      logger
          .atWarning()
          .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
              "buildOnDeviceDedupingTable",
              178,
              "DetectedIssueUtil.java")
          .log("Skip building deduping table as the app requires additional permissions.");
      return;
    }

    if (!FeatureFlags.isAutoDedupFeatureEnabled()) {
      logger
          .atInfo()
          .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
              "buildOnDeviceDedupingTable",
              186,
              "DetectedIssueUtil.java")
          .log("Auto deduping feature hasn't been enabled.");
      return;
    }

    // The preference defaults to true, so the table is built unless the user turned the setting
    // off; the log line reuses the flag message.
    if (!PrefsUtil.getPreferences(context).getBoolean("KEY_ENABLE_AUTO_DETECTING_ISSUE", true)) {
      logger
          .atInfo()
          .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
              "buildOnDeviceDedupingTable",
              186,
              "DetectedIssueUtil.java")
          .log("Auto deduping feature hasn't been enabled.");
      return;
    }

    if (NotificationHelper.isEmulator()) {
      logger
          .atDebug()
          .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
              "buildOnDeviceDedupingTable",
              191,
              "DetectedIssueUtil.java")
          .log("Not pulling issues in test.");
      return;
    }

    // The random skip applies only when both the telemetry-filter flag and the random-skip flag
    // are on. When connected, the run continues. When offline, a fair coin from nextBoolean skips
    // the whole run about half the time and leaves the saved query time unchanged, so those
    // entries are read on a later run.
    Random rng = new Random();
    if (AutoDetectingControlAccess.getEnableAutoDetectedIssuesFilteredByTelemetryData() && AutoDetectingControlAccess.getRandomlySkipAutoDetectedIssuesWhenNoConnectivity()) {
      if (networkMonitor.isConnected()) {
        logger.atInfo().withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                "maybeSkipDueToNoConnectivity",
                269,
                "DetectedIssueUtil.java").log("Go when connectivity is available");
        eventLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_GO_WHEN_CONNECTIVITY_IS_AVAILABLE);
      } else {
        if (rng.nextBoolean()) {
          logger.atInfo().withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                  "maybeSkipDueToNoConnectivity",
                  276,
                  "DetectedIssueUtil.java").log("Skip when connectivity is NOT available");
          eventLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_SKIP_WHEN_NO_CONNECTIVITY);
          logger.atInfo().withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                  "buildOnDeviceDedupingTable",
                  196,
                  "DetectedIssueUtil.java").log("Skip building deduping table due to no connectivity");
          return;
        }
        logger.atInfo().withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                "maybeSkipDueToNoConnectivity",
                279,
                "DetectedIssueUtil.java").log("Go without telemetry data filter when connectivity is NOT available");
        eventLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_GO_WITHOUT_FILTER_WHEN_NO_CONNECTIVITY);
      }
    }

    logger
        .atInfo()
        .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
            "buildOnDeviceDedupingTable",
            200,
            "DetectedIssueUtil.java")
        .log("Start to build deduping table.");

    // Makes the database range call before any new entries are read.
    isDedupWindowOpen();

    // Retrieve recent issues from DropBoxManager, starting after the last queried entry.
    long now = Instant.now().toEpochMilli();
    // The lookback is capped at the time since boot.
    long minUtime = Math.min(AppVersionProvider.getIssueLookbackMillis(), SystemClock.elapsedRealtime());
    // Starts after whichever is later: the saved last query time, or now minus the capped
    // lookback. Example: with a 24 h lookback, 2 h uptime and a last query 30 min ago, the start
    // is now minus 30 min. With no saved value the default equals the second term, so the start is
    // now minus 2 h.
    long commintMinUtime = Math.max(
        PrefsUtil.getPreferences(context).getLong("LAST_QUERY_ENTRY_TIMESTAMP", now - minUtime), now - minUtime);

    List<DeviceStateMessage> unfiledIssues = new ArrayList<>();
    DropBoxManager.Entry entry;
    // Each step asks for the first entry of any tag after the previous entry's time. The continue
    // statements below still run this update, so a skipped entry still advances the cursor. The
    // loop stops once an entry's time reaches now, after that entry has been processed, or when no
    // entry is left.
    for (long lastTimestamp = commintMinUtime;
        lastTimestamp < now;
        lastTimestamp = entry.getTimeMillis()) {
      entry = dropBoxManager.getNextEntry(null, lastTimestamp);
      if (entry == null) {
        logger
            .atInfo()
            .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                "getRecentIssues",
                433,
                "DetectedIssueUtil.java")
            .log("No more entry from DropBoxManager");
        break;
      }
      // The entry is closed inside the conversion; only its time is read afterwards, for the loop
      // update.
      FeedbackDetails feedback = convertDropBoxEntry(entry);
      if (feedback != null) {
        EventRecord record = feedback.imeInfo == null ? EventRecord.defaultInstance : feedback.imeInfo;
        String packageName = record.label;
        boolean inBlocklist = false;
        // The package label is matched exactly against the blocklist; an entry with an empty label
        // is never blocked here.
        for (String blockedPackage : AutoDetectingControlAccess.getAutoDetectedPackageBlocklist().values) {
          if (!TextUtils.isEmpty(packageName) && packageName.equals(blockedPackage)) {
            logger
                .atInfo()
                .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                        "isPackageInBlocklist",
                        736,
                        "DetectedIssueUtil.java")
                .log("Package {%s} in blocklist", packageName);
            inBlocklist = true;
            break;
          }
        }
        if (inBlocklist) {
          continue;
        }
        int severity = feedback.severity;
        // For issue types 3, 4 and 5 the full stacktrace must be present. When the check is on, a
        // build fingerprint found inside it must also equal this device's Build.FINGERPRINT; a
        // trace with no fingerprint line passes.
        if (ErrorLogUtil.issueTypeFromNumber(severity) == 3
                || ErrorLogUtil.issueTypeFromNumber(severity) == 4
                || ErrorLogUtil.issueTypeFromNumber(severity) == 5) {
          if (feedback.deviceModel.isEmpty()) {
            logger
                .atWarning()
                .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                          "hasReasonableFullStacktrace",
                          676,
                          "DetectedIssueUtil.java")
                .log("Entry has no full stacktrace");
            continue;
          }
          if (AutoDetectingControlAccess.getEnableCheckBuildFingerprintOnFullStacktrace()) {
            RegexMatcher fingerprintPatternMatcher =
                new RegexMatcher(buildFingerprintPattern, feedback.deviceModel);
            if (fingerprintPatternMatcher.find()) {
              String buildFingerprint =
                  fingerprintPatternMatcher.group("build_fingerprint");
              if (!buildFingerprint.equals(Build.FINGERPRINT)) {
                eventLogger.logEvent(LogEventCode.DETECTED_ISSUE_BUILD_FINGERPRINT_NOT_MATCH);
                logger
                    .atWarning()
                    .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                                "hasReasonableFullStacktrace",
                                687,
                                "DetectedIssueUtil.java")
                    .log("Build fingerprint doesn't match, stacktrace build info: %s",
                        buildFingerprint);
                continue;
              }
            }
          }
        }
        String tag = record.name;
        // An ANR is dropped if its raw payload contains a dumpstate line, or if its subject fully
        // matches any blocklist regex; the blocklist patterns are compiled again for each entry.
        if (tag.contains("app_anr")) {
          String dumpLog = record.payload.toStringUtf8();
          RegexMatcher dumpstatePatternMatcher = new RegexMatcher(dumpstatePattern, dumpLog);
          if (dumpstatePatternMatcher.find()) {
            logger
                .atWarning()
                .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                            "isAnrIssueWhileBugreportIsTaking",
                            708,
                            "DetectedIssueUtil.java")
                .log("ANR issue while bugreport is taking");
            continue;
          }
        }
        if (record.name.contains("app_anr")) {
          String subject = feedback.buildId;
          boolean inAnrBlocklist = false;
          for (String subjectBlockRegex :
              AppVersionProvider.getAnrSubjectBlocklist().values) {
            // matches() requires the whole subject to fit the regex, not just part of it.
            if (new RegexMatcher(RegexPattern.compile(subjectBlockRegex, subjectBlockRegex), subject).matches()) {
              logger
                  .atWarning()
                  .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                              "isAnrIssueInBlocklist",
                              724,
                              "DetectedIssueUtil.java")
                  .log("ANR issue in blocklist");
              inAnrBlocklist = true;
              break;
            }
          }
          if (inAnrBlocklist) {
            continue;
          }
        }
        // A kept issue is wrapped with only config set, and bit 1 of bitField0 marks config as
        // present.
        ProtoBuilder state = DeviceStateMessage.DEFAULT_INSTANCE.newBuilder();
        if (!state.instance.isMutable()) {
          state.copyOnWrite();
        }
        ((DeviceStateMessage) state.instance).config = feedback;
        ((DeviceStateMessage) state.instance).bitField0 |= 1;
        unfiledIssues.add((DeviceStateMessage) state.build());
      }
    }
    // Saved even when the loop stopped early; the next run starts after this time.
    PrefsUtil.getPreferences(context).edit().putLong("LAST_QUERY_ENTRY_TIMESTAMP", now).apply();

    // Check relative issues of unfiled issues.
    logger
        .atInfo()
        .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
            "buildOnDeviceDedupingTable",
            203,
            "DetectedIssueUtil.java")
        .log("Issue list size: %d", unfiledIssues.size());
    // Indexes absorbed as relatives of an earlier issue; these are skipped and never stored
    // themselves.
    HashSet<Integer> processedItems = new HashSet<>();
    for (int i = 0; i < unfiledIssues.size(); i++) {
      DeviceStateMessage state = unfiledIssues.get(i);
      // The allow list holds substrings, and an issue passes if its tag contains at least one of
      // them.
      if (state == null
          || AppVersionProvider.getAllowedTagList().values.stream()
              .noneMatch(
                  ((state.config == null ? FeedbackDetails.DEFAULT_INSTANCE : state.config).imeInfo == null
                          ? EventRecord.defaultInstance
                          : (state.config == null ? FeedbackDetails.DEFAULT_INSTANCE : state.config).imeInfo)
                      .name::contains)) {
        logger
            .atInfo()
            .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                "buildOnDeviceDedupingTable",
                210,
                "DetectedIssueUtil.java")
            .log("Skip the issue not in the allow list.");
        continue;
      }

      FeedbackDetails feedback = state.config == null ? FeedbackDetails.DEFAULT_INSTANCE : state.config;
      if (processedItems.contains(i)) {
        logger
            .atInfo()
            .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                "buildOnDeviceDedupingTable",
                215,
                "DetectedIssueUtil.java")
            .log("Skip issue {title: %s} as it's included in a previous issue",
                feedback.screenshotPath);
        continue;
      }

      // Check relative issues of unfiledIssues.get(i).
      Set<Integer> relatedIndexes = new HashSet<>();
      EventRecord record = feedback.imeInfo == null ? EventRecord.defaultInstance : feedback.imeInfo;
      // Fields of the anchor issue i, compared against each later issue.
      long timestamp = record.timestampMillis;
      String tag1 = record.name;
      String packageName1 = record.label;
      String processName1 = feedback.summary;
      String title1 = feedback.screenshotPath;
      logger
          .atInfo()
          .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
              "checkRelativeIssues",
              361,
              "DetectedIssueUtil.java")
          .log("Check relative entries {tag: %s, package: %s, process: %s, title: %s}",
              tag1,
              packageName1,
              processName1,
              title1);
      // Traverse issues occurred after unfiledIssues.get(i).
      for (int j = i + 1; j < unfiledIssues.size(); j++) {
        // Issues are in DropBox time order, so the scan stops at the first later issue that falls
        // more than the relative interval after issue i. Example: with a 60,000 ms interval and
        // issue i at 10,000, an issue at 40,000 is compared and one at 75,000 ends the scan.
        FeedbackDetails other =
            unfiledIssues.get(j).config == null ? FeedbackDetails.DEFAULT_INSTANCE : unfiledIssues.get(j).config;
        EventRecord otherRecord = other.imeInfo == null ? EventRecord.defaultInstance : other.imeInfo;
        // Stop traversing if the time interval exceeds the relative issue interval.
        if (otherRecord.timestampMillis - timestamp
            > AppVersionProvider.getRelativeIssueIntervalMillis()) {
          break;
        }

        String packageName2 = otherRecord.label;
        String processName2 = other.summary;
        // Package and process names are compared crosswise, so one issue's package matching
        // another's process name also relates them. Plain equals means two empty names match as
        // well.
        if (packageName1.equals(packageName2)
            || processName1.equals(packageName2)
            || packageName1.equals(processName2)
            || processName1.equals(processName2)) {
          logger
              .atInfo()
              .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                  "checkRelativeIssues",
                  377,
                  "DetectedIssueUtil.java")
              .log("Relative entry, same package/process name: %s",
                  other.screenshotPath);
          relatedIndexes.add(j);
          continue;
        }

        // The two checks below are not exclusive; an issue added by both is kept only once by the
        // Set.
        String tag2 = otherRecord.name;
        // When unfiledIssues.get(i) is an anr issue, the relative ones should be anr
        // issues, too.
        if (tag1.contains("app_anr") && tag2.contains("app_anr")) {
          logger
              .atInfo()
              .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                  "checkRelativeIssues",
                  383,
                  "DetectedIssueUtil.java")
              .log("Relative entry, both anr: %s", other.screenshotPath);
          relatedIndexes.add(j);
        }

        // Issues that both carry the system-server-died title are related.
        String systemServerDiedTitle = context.getString(2131952406);
        if (title1.equals(systemServerDiedTitle)
            && other.screenshotPath.equals(systemServerDiedTitle)) {
          logger
              .atInfo()
              .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                  "checkRelativeIssues",
                  390,
                  "DetectedIssueUtil.java")
              .log("Relative entry, system server died: %s",
                  other.screenshotPath);
          relatedIndexes.add(j);
        }
      }
      // Absorbed issues are skipped in later rounds, but issue i itself still goes through the
      // steps below.
      processedItems.addAll(relatedIndexes);

      // The number of stored issues with the same title decides the outcome. None means insert,
      // after the optional telemetry filter. One means nothing changes. Several mean every one but
      // the oldest is deleted. The current issue is inserted only in the first case.
      List<DeviceStateMessage> issues = EntryListConverter.toDetectedIssues(database.queryDetectedIssueByTitle(feedback.screenshotPath));
      logger
          .atInfo()
          .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
              "buildOnDeviceDedupingTable",
              225,
              "DetectedIssueUtil.java")
          .log("Issue {title: %s} has %d old issues in the database.",
              feedback.screenshotPath,
              issues.size());

      // Add the issue to the database if no similar issue is stored yet.
      if (issues.isEmpty()) {
        // Check telemetry data filter.
        if (!AutoDetectingControlAccess.getEnableAutoDetectedIssuesFilteredByTelemetryData()) {
          logger
              .atInfo()
              .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                  "isFilteredByTelemetryData",
                  287,
                  "DetectedIssueUtil.java")
              .log("Skip filtering by telemetry data as not enabled.");
        } else {
          // The request carries size from the telemetry type, title as the full stacktrace, info
          // with the package label and version code, and summary as the process name. count gets
          // bits 1, 2, 4 and 8 as each field is set.
          ProtoBuilder request = TelemetryRequest.defaultInstance.newBuilder();
          int issueType = ErrorLogUtil.issueTypeFromNumber(feedback.severity);
          if (issueType == 0) {
            issueType = 1;
          }
          // TelemetryRequest.size holds one less than the telemetry type from toTelemetryType.
          // telemetryTypeFromNumber reads it back for the log below, where 0 is shown as type 1.
          int telemetryType = UserInputUtil.mapIssueCategory(issueType);
          if (!request.instance.isMutable()) {
            request.copyOnWrite();
          }
          ((TelemetryRequest) request.instance).size = telemetryType - 1;
          ((TelemetryRequest) request.instance).count |= 1;
          String fullStacktrace = feedback.deviceModel;
          if (!request.instance.isMutable()) {
            request.copyOnWrite();
          }
          ((TelemetryRequest) request.instance).count |= 2;
          ((TelemetryRequest) request.instance).title = fullStacktrace;
          ProtoBuilder requestInfo = TelemetryStacktrace.defaultInstance.newBuilder();
          String requestPackage = record.label;
          if (!requestInfo.instance.isMutable()) {
            requestInfo.copyOnWrite();
          }
          ((TelemetryStacktrace) requestInfo.instance).message = requestPackage;
          int requestVersion = record.sequence;
          if (!requestInfo.instance.isMutable()) {
            requestInfo.copyOnWrite();
          }
          ((TelemetryStacktrace) requestInfo.instance).status = requestVersion;
          if (!request.instance.isMutable()) {
            request.copyOnWrite();
          }
          TelemetryStacktrace builtRequestInfo = (TelemetryStacktrace) requestInfo.build();
          ((TelemetryRequest) request.instance).info = builtRequestInfo;
          ((TelemetryRequest) request.instance).count |= 4;
          String requestProcess = feedback.summary;
          if (!request.instance.isMutable()) {
            request.copyOnWrite();
          }
          ((TelemetryRequest) request.instance).count |= 8;
          ((TelemetryRequest) request.instance).summary = requestProcess;
          TelemetryRequest header = (TelemetryRequest) request.build();
          int headerType = ErrorLogUtil.telemetryTypeFromNumber(header.size);
          if (headerType == 0) {
            headerType = 1;
          }
          TelemetryStacktrace headerInfo = header.info == null ? TelemetryStacktrace.defaultInstance : header.info;
          logger
              .atInfo()
              .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                  "isFilteredByTelemetryData",
                  301,
                  "DetectedIssueUtil.java")
              .log("GetTelemetryData request: {type: %s, package: %s (%s), process: %s, stacktrace"
                      + " size: %d}",
                  ListUtils.telemetryTypeName(headerType),
                  headerInfo.message,
                  headerInfo.status,
                  header.summary,
                  header.title.length());
          Metric metric = telemetryClient.getTelemetryData(header);
          // A null reply applies no filtering, so the issue is inserted.
          if (metric == null) {
            logger
                .atWarning()
                .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                    "isFilteredByTelemetryData",
                    311,
                    "DetectedIssueUtil.java")
                .log("Failed to get telemetry data");
          } else {
            logger
                .atInfo()
                .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                    "isFilteredByTelemetryData",
                    314,
                    "DetectedIssueUtil.java")
                .log("GetTelemetryData response: {%s, hasTelemetryData: %b, impactedSessions: %f,"
                        + " userReportsCount: %d}",
                    metric,
                    metric.enabled,
                    metric.value,
                    metric.count);
            // Having no telemetry data also lets the issue through to the insert.
            if (!metric.enabled) {
              logger
                  .atInfo()
                  .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                      "isFilteredByTelemetryData",
                      323,
                      "DetectedIssueUtil.java")
                  .log("No telemetry data for the issue");
              eventLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_NO_TELEMETRY_DATA);
            } else {
              // An issue is dropped when its impacted sessions fall below the trivial threshold or
              // above the popular one, or when its user reports exceed the enough threshold. A
              // value equal to a threshold passes. Example: with a trivial threshold of 0.1, a
              // reported 0.1 passes the first check.
              if (metric.value
                  < AutoDetectingControlAccess.getTrivialThresholdImpactedSessionsPercentage()) {
                logger
                    .atInfo()
                    .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                        "isFilteredByTelemetryData",
                        330,
                        "DetectedIssueUtil.java")
                    .log("Issue filtered out as it's trivial");
                eventLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_FILTERED_OUT_TRIVIAL);
                logger
                    .atInfo()
                    .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                        "buildOnDeviceDedupingTable",
                        232,
                        "DetectedIssueUtil.java")
                    .log("Skip issue {title: %s} as it's filtered out by telemetry data",
                        feedback.screenshotPath);
                continue;
              }
              if (metric.value
                  > AutoDetectingControlAccess.getPopularThresholdImpactedSessionsPercentage()) {
                logger
                    .atInfo()
                    .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                        "isFilteredByTelemetryData",
                        337,
                        "DetectedIssueUtil.java")
                    .log("Issue filtered out as it's popular");
                eventLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_FILTERED_OUT_POPULAR);
                logger
                    .atInfo()
                    .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                        "buildOnDeviceDedupingTable",
                        232,
                        "DetectedIssueUtil.java")
                    .log("Skip issue {title: %s} as it's filtered out by telemetry data",
                        feedback.screenshotPath);
                continue;
              }
              if (metric.count > AutoDetectingControlAccess.getEnoughThresholdUserReportsCount()) {
                logger
                    .atInfo()
                    .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                        "isFilteredByTelemetryData",
                        343,
                        "DetectedIssueUtil.java")
                    .log("Issue filtered out as it has enough user reports");
                eventLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_FILTERED_OUT_ENOUGH_USER_REPORTS);
                logger
                    .atInfo()
                    .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                        "buildOnDeviceDedupingTable",
                        232,
                        "DetectedIssueUtil.java")
                    .log("Skip issue {title: %s} as it's filtered out by telemetry data",
                        feedback.screenshotPath);
                continue;
              }
            }
          }
        }

        logger
            .atInfo()
            .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                "buildOnDeviceDedupingTable",
                237,
                "DetectedIssueUtil.java")
            .log("Add issue {title: %s, content: %s} to database",
                feedback.screenshotPath,
                record.payload);
        eventLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_ADDED);
        // The whole wrapped state is stored, and continue skips the duplicate handling below.
        database.insertDetectedIssue(state);
        continue;
      }

      // If similar issues are already stored, keep only the oldest one.
      if (issues.size() > 1) {
        logger
            .atWarning()
            .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
                "buildOnDeviceDedupingTable",
                246,
                "DetectedIssueUtil.java")
            .log("Keep the oldest issue in database.");
        // Sorted ascending by details seconds, so the oldest issue stays at index 0; a missing
        // details counts as the default timestamp.
        issues.sort(
            Comparator.comparing(
                (DeviceStateMessage issue) ->
                    issue.details == null ? Timestamp.DEFAULT_INSTANCE : issue.details,
                (Timestamp first, Timestamp second) -> Long.compare(first.seconds, second.seconds)));
        // Deletion uses each issue's appName, the id built from the tag and the conversion time.
        issues.subList(1, issues.size()).forEach(issue -> database.deleteDetectedIssueById((issue.config == null ? FeedbackDetails.DEFAULT_INSTANCE : issue.config).appName));
      }
    }
  }

  /**
   * Asks the database about the time range from the lookback start to the dedup window end.
   *
   * @return the database's answer for that time range.
   */
  public final boolean isDedupWindowOpen() {
    // The range starts at now minus the lookback capped at uptime, as in
    // buildOnDeviceDedupingTable, and ends at now minus the window-end offset. Example: with a 24
    // h lookback, 48 h uptime and a 1 h offset, the range runs from now minus 24 h to now minus 1
    // h.
    long startTimeMillis =
        Instant.now().toEpochMilli() - Math.min(AppVersionProvider.getIssueLookbackMillis(), SystemClock.elapsedRealtime());
    long endTimeMillis = Instant.now().toEpochMilli() - AppVersionProvider.getDedupWindowEndOffsetMillis();
    return database.deleteDetectedIssueBetween(startTimeMillis, endTimeMillis);
  }

  /**
   * Displays a toast, loads the detected issues in the background and, when done, triggers the
   * callback.
   *
   * @param host The fragments of the screen that shows the results.
   * @param detectedIssuesList The list of previously detected issues.
   * @param detectedIssuesLoader The loader for the detected issues.
   * @param threadPool The thread pool executor.
   * @param callback What to do with the new issues.
   */
  public final void runWithToast(
      FragmentManager host,
      List detectedIssuesList,
      ManualDetectedIssuesLoader detectedIssuesLoader,
      ExecutorService threadPool,
      ResultsCallback callback) {
    // The toast is shown before the load starts and is later handed to the completion callback.
    Toast toast = Toast.makeText(context, 2131952413, Toast.LENGTH_LONG);
    toast.show();

    HeartBeatStore issuesHolder = new HeartBeatStore((byte[]) null);
    TaskRunnable2 threadRunner = new TaskRunnable2(issuesHolder, detectedIssuesLoader, 14);
    threadPool.execute(threadRunner);
    // The future is taken from the holder's delegate after the task holding the same holder has
    // been submitted.
    ResultSource issuesFuture = (ResultSource) issuesHolder.delegate;
    // Completion of this single future leads to CollectedIssuesCallback, which is given the toast,
    // the future, the caller's callback, host and the earlier issue list.
    ResultSource.whenAllComplete(new ResultSource[] {issuesFuture}).r(
            new CollectedIssuesCallback(toast, issuesFuture, callback, host, detectedIssuesList, 1));
  }

  /**
   * Returns a builder rather than a built message. The builder is filled from a fresh user-input
   * template and then overwritten with this issue's category, app or Android fields, component,
   * title, time, type and stacktrace. Whether the report is an app issue or an Android issue is
   * decided at the end from the two app fields.
   */
  public final ProtoBuilder createUserInput(FeedbackDetails feedbackDetails) {
    ProtoMessage userInputTemplate = UserInputUtil.createUserInput(Instant.now().toEpochMilli());
    // The builder comes from the template and the template is merged into it, so any field not set
    // below keeps the template's value.
    ProtoBuilder userInfo = (ProtoBuilder) userInputTemplate.dynamicMethod(5, null);
    userInfo.mergeFrom(userInputTemplate);
    EventRecord record = feedbackDetails.imeInfo == null ? EventRecord.defaultInstance : feedbackDetails.imeInfo;
    String tag = record.name;
    String categoryTitle = "";
    // Tags match by substring. A tag that matches none leaves the category title empty, and that
    // empty title is still written below.
    if (tag.contains("app_anr")) {
      categoryTitle = context.getString(2131951849);
    } else if (tag.contains("app_crash")
        || tag.contains("app_native_crash")) {
      categoryTitle = context.getString(2131951850);
    } else if (tag.contains("system_server_crash")
        || tag.contains("system_server_native_crash")) {
      categoryTitle = context.getString(2131951833);
    } else if (tag.contains("SYSTEM_TOMBSTONE")) {
      categoryTitle = context.getString(2131951833);
    }
    String packageName = record.label;
    // With a package label, the category goes to regionName and the app name to languageName.
    // Without a label but with a process name, the category goes to androidCategory instead.
    if (!packageName.isEmpty()) {
      logger
          .atInfo()
          .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
              "createUserInputForDetectedStabilityIssue",
              791,
              "DetectedIssueUtil.java")
          .log("Set the issue to App issue category: %s", categoryTitle);
      if (!userInfo.instance.isMutable()) {
        userInfo.copyOnWrite();
      }
      ((IssueReport) userInfo.instance).regionName = categoryTitle;
      // A null app name from the registry becomes an empty string.
      String appName = StringUtil.nullToEmpty(packageRegistry.getAppName(packageName));
      if (!userInfo.instance.isMutable()) {
        userInfo.copyOnWrite();
      }
      ((IssueReport) userInfo.instance).languageName = appName;
      // App info is attached only when the registry has it.
      AppInfo appState = packageRegistry.getAppInfo(packageName);
      if (appState != null) {
        userInfo.setAppInfo(appState);
      }
    } else if (!feedbackDetails.summary.isEmpty()) {
      logger
          .atInfo()
          .withLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUtil",
              "createUserInputForDetectedStabilityIssue",
              803,
              "DetectedIssueUtil.java")
          .log("Set the issue to Android issue category: %s", categoryTitle);
      if (!userInfo.instance.isMutable()) {
        userInfo.copyOnWrite();
      }
      ((IssueReport) userInfo.instance).androidCategory = categoryTitle;
    }
    // ownerName gets the process name whenever one was found, for both app and Android issues.
    if (!feedbackDetails.summary.isEmpty()) {
      String processName = feedbackDetails.summary;
      if (!userInfo.instance.isMutable()) {
        userInfo.copyOnWrite();
      }
      ((IssueReport) userInfo.instance).ownerName = processName;
    }

    // Looks up the component by package name, falling back to the not-visible component. A
    // non-empty package that is not an allowed app is then moved to the current component.
    BuganizerComponent pkgComponent = (BuganizerComponent) categoryProvider.findComponent(packageName).orElse(
            categoryProvider.getNotVisibleComponent());
    if (!packageName.isEmpty() && !packageRegistry.isAllowedApp(packageName)) {
      pkgComponent = categoryProvider.getCurrentComponent();
    }
    // The record time is in milliseconds, but the text helpers take seconds; for example, 5,500 ms
    // becomes 5 s.
    String formattedDate =
        TimeToTextUtil.getDateText(record.timestampMillis / 1000L);
    String formattedTime =
        TimeToTextUtil.getTimeText(record.timestampMillis / 1000L);
    String stacktrace = feedbackDetails.deviceModel;

    // bodyText and stepsText hold the component's name and id; the later fields hold the title,
    // the time text and the date text.
    String componentName = pkgComponent.name;
    if (!userInfo.instance.isMutable()) {
      userInfo.copyOnWrite();
    }
    ((IssueReport) userInfo.instance).bodyText = componentName;
    String componentId = pkgComponent.id;
    if (!userInfo.instance.isMutable()) {
      userInfo.copyOnWrite();
    }
    ((IssueReport) userInfo.instance).stepsText = componentId;
    String title = feedbackDetails.screenshotPath;
    if (!userInfo.instance.isMutable()) {
      userInfo.copyOnWrite();
    }
    ((IssueReport) userInfo.instance).actualText = title;
    if (!userInfo.instance.isMutable()) {
      userInfo.copyOnWrite();
    }
    ((IssueReport) userInfo.instance).osName = formattedTime;
    if (!userInfo.instance.isMutable()) {
      userInfo.copyOnWrite();
    }
    ((IssueReport) userInfo.instance).happenedDate = formattedDate;
    if (!userInfo.instance.isMutable()) {
      userInfo.copyOnWrite();
    }
    ((IssueReport) userInfo.instance).componentId = ErrorLogUtil.reportTypeNumber(3);
    // A type of 0 falls back to 1 before it is converted back to its number.
    int issueType = ErrorLogUtil.issueTypeFromNumber(feedbackDetails.severity);
    if (issueType == 0) {
      issueType = 1;
    }
    if (!userInfo.instance.isMutable()) {
      userInfo.copyOnWrite();
    }
    ((IssueReport) userInfo.instance).issueLevel = ErrorLogUtil.issueTypeNumber(issueType);
    String stacktraceText = StringUtil.nullToEmpty(stacktrace);
    if (!userInfo.instance.isMutable()) {
      userInfo.copyOnWrite();
    }
    ((IssueReport) userInfo.instance).stacktraceText = stacktraceText;
    // The report is an app issue when either app field is non-empty, and an Android issue
    // otherwise. Example: a package label with an unmatched tag and no registry name leaves both
    // fields empty, so the report becomes an Android issue despite having a package.
    if (!((IssueReport) userInfo.instance).regionName.isEmpty()
        || !((IssueReport) userInfo.instance).languageName.isEmpty()) {
      if (!userInfo.instance.isMutable()) {
        userInfo.copyOnWrite();
      }
      ((IssueReport) userInfo.instance).issueType = IssueType.APP_ISSUE.getNumber();
    } else {
      if (!userInfo.instance.isMutable()) {
        userInfo.copyOnWrite();
      }
      ((IssueReport) userInfo.instance).issueType = IssueType.ANDROID_ISSUE.getNumber();
    }

    return userInfo;
  }
}
