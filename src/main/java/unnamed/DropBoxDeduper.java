/*
 * Reads recent DropBoxManager entries and turns in-scope app crash, native crash, ANR and
 * flag-gated system entries into FeedbackDetails, then records crash titles in DatabaseHelper.
 * buildOnDeviceDedupingTable drives everything. After the permission, flag, preference, emulator
 * and connectivity gates, it walks entries from the stored LAST_QUERY_TIMESTAMP up to now. Each
 * entry goes through convertEntry, which fills stack traces through the two produceStacktrace
 * methods and titles through getCrashTitle, and the walk drops blocked or unusable results. It
 * then groups entries that are close in time and checks only each group's first entry against the
 * database by title, with an optional telemetry filter, before inserting it. isWithinQueryWindow
 * is called before the walk to run a ranged delete on entryDatabase.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.DropBoxManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Holds no mutable fields of its own. Progress between runs lives in shared preferences under
 * LAST_QUERY_TIMESTAMP, and the titles already seen live in entryDatabase.
 */
public final class DropBoxDeduper {
   public final Context context;
   /**
    * Looked up once in the constructor from the injected context; its getNextEntry feeds the walk
    * in buildOnDeviceDedupingTable.
    */
   private final DropBoxManager dropBoxManager;
   /**
    * Rows are looked up by crash title, inserted after the filters pass, trimmed to the first
    * sorted row when a title has several, and deleted by time range in isWithinQueryWindow.
    */
   public final DatabaseHelper entryDatabase;
   /**
    * Maps a package name to an app label; an empty label keeps the app_anr, app_crash and
    * app_native_crash tags out of scope in convertEntry.
    */
   private final AppInfoUtil packageLabelResolver;
   /**
    * Asked only for titles with no stored row, and only when telemetry filtering is enabled.
    */
   private final UploadHelper telemetryClient;
   /**
    * Its isConnected result, together with a random coin, decides whether a run is skipped.
    */
   private final BugTracker networkState;
   /**
    * Receives one distinct event per skip, filter and add outcome, so each outcome can be counted
    * apart.
    */
   private final MetricsLogger metricsLogger;
   private static final geb logger = geb.k("com/google/android/apps/betterbug/autodedup/DropBoxUtil");
   /**
    * Captures the first non-space token after "Process:". For example, "Process: com.example.app"
    * gives process_name com.example.app. It is tried before nativeCrashPattern.
    */
   private static final RegexPattern processNamePattern = RegexPattern.compile("Process:\\s*(?P<process_name>\\S+)", "Process:\\s*(?P<process_name>\\S+)");
   /**
    * Reads the process name from a native crash header such as "pid: 123, tid: 456, name: worker
    * >>> com.example.app <<<", which gives com.example.app. The two spaces before >>> must be
    * present.
    */
   private static final RegexPattern nativeCrashPattern = RegexPattern.compile("pid: (\\d+), tid: [^\\s]+, name: (.+)  >>> (?P<process_name>.+) <<<", "pid: (\\d+), tid: [^\\s]+, name: (.+)  >>> (?P<process_name>.+) <<<");
   /**
    * Parses a line such as "Package: com.example.app v42 (1.2 (beta))" into package_name
    * com.example.app, version 42 and version_string "1.2 (beta)". The version string may contain
    * one level of parentheses.
    */
   private static final RegexPattern packageNamePattern = RegexPattern.compile("Package: (?P<package_name>(?:\\w+\\.)*\\w+) v(?P<version>\\d+) \\((?P<version_string>(?:[^()]+|(?:\\([^)]*\\)?)+)+)\\)", "Package: (?P<package_name>(?:\\w+\\.)*\\w+) v(?P<version>\\d+) \\((?P<version_string>(?:[^()]+|(?:\\([^)]*\\)?)+)+)\\)");
   /**
    * Takes the rest of the line after "Build: "; convertEntry stores it in
    * FeedbackDetails.description.
    */
   private static final RegexPattern fingerprintPattern = RegexPattern.compile("Build: (?P<fingerprint>.*)", "Build: (?P<fingerprint>.*)");
   /**
    * Takes the rest of the line after "Subject: ". The value lands in buildId, which is the text
    * the ANR subject blocklist is matched against.
    */
   private static final RegexPattern subjectPattern = RegexPattern.compile("Subject: (?P<subject>.*)", "Subject: (?P<subject>.*)");
   /**
    * Starts at a blank line and needs a later line whose first non-space text is "at", "Caused
    * by:" or "Suppressed:". exception holds the lazily matched lines before that line, and method
    * holds the rest of that line. stacktrace runs to the end of the input and is cut later at its
    * first blank line.
    */
   private static final RegexPattern javaStacktracePattern = RegexPattern.compile("\n\n(?P<stacktrace>(?P<exception>(.*\n)+?)(\\s*)(?P<at>at|Caused by:|Suppressed:)(?P<method>.*)([\\S\\s]*))$", "\n\n(?P<stacktrace>(?P<exception>(.*\n)+?)(\\s*)(?P<at>at|Caused by:|Suppressed:)(?P<method>.*)([\\S\\s]*))$");
   /**
    * Takes everything after the first blank line of the entry; produceStacktraceForNativeCrash
    * trims the result.
    */
   private static final RegexPattern nativeStacktracePattern = RegexPattern.compile("\n\n(?P<stacktrace>[\\S\\s]*)$", "\n\n(?P<stacktrace>[\\S\\s]*)$");
   /**
    * Finds the main thread in an ANR dump. It matches the "DALVIK THREADS (n):" line, a header
    * like "main" prio=5 tid=1 Blocked, the indented | state lines, and then the indented frame
    * lines up to a blank line or DumpLatencyMs.
    */
   private static final RegexPattern anrThreadsPattern = RegexPattern.compile("\nDALVIK THREADS \\(\\d+\\):\n(?P<main_thread>\"main\" prio=\\d+ tid=\\d+ [a-zA-Z]+)\n(?P<thread_state>(\\s+\\|.+\n)+)(?P<stacktrace>(\\s+.+\n)+?)(?:\n|DumpLatencyMs)", "\nDALVIK THREADS \\(\\d+\\):\n(?P<main_thread>\"main\" prio=\\d+ tid=\\d+ [a-zA-Z]+)\n(?P<thread_state>(\\s+\\|.+\n)+)(?P<stacktrace>(\\s+.+\n)+?)(?:\n|DumpLatencyMs)");
   /**
    * Matches a dumpstate CPU usage line such as "12.5% 345/dumpstate: 10% user".
    * buildOnDeviceDedupingTable drops an ANR whose payload contains such a line.
    */
   private static final RegexPattern dumpstatePattern = RegexPattern.compile("((\\d+)|(\\d+\\.\\d+))% (\\d*)/dumpstate:(.*)", "((\\d+)|(\\d+\\.\\d+))% (\\d*)/dumpstate:(.*)");
   /**
    * Reads the quoted value of a "Build fingerprint: '...'" line in the full stack trace; when
    * that check is enabled, it is compared with Build.FINGERPRINT.
    */
   private static final RegexPattern buildFingerprintPattern = RegexPattern.compile("Build fingerprint: '(?P<build_fingerprint>.*)'", "Build fingerprint: '(?P<build_fingerprint>.*)'");
   /**
    * The two exception names that produceStacktraceForJavaCrash tests the trimmed exception text
    * against.
    */
   private static final fze deadSystemExceptions = fze.r("DeadSystemException", "DeadSystemRuntimeException");
   public static final int DEFAULT_VALUE = 0;
   
   /**
    * Stores the collaborators and resolves DropBoxManager once from the application context.
    */
   public DropBoxDeduper(@ApplicationContext Context context, DatabaseHelper entryDatabase, AppInfoUtil packageLabelResolver, UploadHelper telemetryClient, BugTracker networkState, MetricsLogger metricsLogger) {
      this.context = context;
      this.dropBoxManager = context.getSystemService(DropBoxManager.class);
      this.entryDatabase = entryDatabase;
      this.packageLabelResolver = packageLabelResolver;
      this.telemetryClient = telemetryClient;
      this.networkState = networkState;
      this.metricsLogger = metricsLogger;
   }
   
   /**
    * Turns one drop box entry into FeedbackDetails with its EventRecord attached. Returns null when
    * the tag is out of scope or the entry cannot be read. The entry is closed on every path.
    */
   private final FeedbackDetails convertEntry(DropBoxManager.Entry entry) {
      try {
         try {
            // Reads the whole entry into memory. The same bytes are decoded for the regex text and
            // copied into the stored payload.
            byte[] data = ServiceApi2.readEntryBytes(entry);
            // Decodes with the platform default charset; all patterns in this method, and both
            // stack trace producers, run on this one string.
            String input = new String(data);

            logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "dropBoxManagerEntryConvertor", 423, "DropBoxUtil.java").v("DropBox entry {data size: %d, timestamp: %d}", data.length, entry.getTimeMillis());

            hzp detailsBuilder = FeedbackDetails.DEFAULT_INSTANCE.t();
            // appName gets the tag with the current epoch millis appended, so tag app_crash at
            // 12345 gives "app_crash12345". The app label resolved later is not written to this
            // field.
            String title = entry.getTag() + Instant.now().toEpochMilli();
            if (!detailsBuilder.b.I()) {
               detailsBuilder.o();
            }
            ((FeedbackDetails) detailsBuilder.b).appName = title;

            FeedbackDetails details;
            // A missing Build line leaves description unset.
            RegexMatcher fingerprintMatcher = new RegexMatcher(fingerprintPattern, input);
            if (fingerprintMatcher.find()) {
               String fingerprint = fingerprintMatcher.group("fingerprint");
               if (!detailsBuilder.b.I()) {
                  detailsBuilder.o();
               }
               details = (FeedbackDetails) detailsBuilder.b;
               fingerprint.getClass();
               details.description = fingerprint;
            }

            // The EventRecord collects the raw entry: the tag in name, the time in
            // timestampMillis, the bytes in payload, and the package details below. Each write
            // sets its own presence bit, in the order 1, 4, 2, then 16, 32 and 64.
            hzp infoBuilder = EventRecord.defaultInstance.t();
            String tag = entry.getTag();
            if (!infoBuilder.b.I()) {
               infoBuilder.o();
            }
            EventRecord event = (EventRecord) infoBuilder.b;
            tag.getClass();
            event.presenceBits |= 1;
            event.name = tag;

            long timeMillis = entry.getTimeMillis();
            if (!infoBuilder.b.I()) {
               infoBuilder.o();
            }
            event = (EventRecord) infoBuilder.b;
            event.presenceBits |= 4;
            event.timestampMillis = timeMillis;

            ByteBlob payload = ByteBlob.copyFrom(data);
            if (!infoBuilder.b.I()) {
               infoBuilder.o();
            }
            event = (EventRecord) infoBuilder.b;
            event.presenceBits |= 2;
            event.payload = payload;

            // Without a package line, appName stays empty, which later keeps the app_anr,
            // app_crash and app_native_crash tags out of scope.
            RegexMatcher packageMatcher = new RegexMatcher(packageNamePattern, input);
            String subject = "";
            String appName;
            if (packageMatcher.find()) {
               String packageName = packageMatcher.group("package_name");
               if (!infoBuilder.b.I()) {
                  infoBuilder.o();
               }
               event = (EventRecord) infoBuilder.b;
               packageName.getClass();
               event.presenceBits |= 16;
               event.label = packageName;
               // A long version code beyond the int range is left unset; the entry still counts.
               long version = Long.parseLong(packageMatcher.group("version"));
               if (version <= Integer.MAX_VALUE) {
                  if (!infoBuilder.b.I()) {
                     infoBuilder.o();
                  }
                  event = (EventRecord) infoBuilder.b;
                  event.presenceBits |= 32;
                  event.sequence = (int) version;
               }
               String versionString = packageMatcher.group("version_string");
               if (!infoBuilder.b.I()) {
                  infoBuilder.o();
               }
               event = (EventRecord) infoBuilder.b;
               versionString.getClass();
               event.presenceBits |= 64;
               event.versionName = versionString;
               // The label is resolved from the package_name group; the version groups play no
               // part in it.
               appName = this.packageLabelResolver.getAppName(packageMatcher.group("package_name"));
            } else {
               appName = "";
            }

            // The Java style Process line takes precedence, and the native header is tried only
            // when it is absent. With neither, the process name is empty, which rules out the
            // system_server and SYSTEM_TOMBSTONE branches.
            RegexMatcher processMatcher = new RegexMatcher(processNamePattern, input);
            String processName;
            if (processMatcher.find()) {
               processName = processMatcher.group("process_name");
            } else {
               RegexMatcher nativeMatcher = new RegexMatcher(nativeCrashPattern, input);
               if (nativeMatcher.find()) {
                  processName = nativeMatcher.group("process_name");
               } else {
                  processName = "";
               }
            }
            if (!detailsBuilder.b.I()) {
               detailsBuilder.o();
            }
            details = (FeedbackDetails) detailsBuilder.b;
            processName.getClass();
            details.summary = processName;

            // When no Subject line is found, subject stays empty, but buildId is written on every
            // path that reaches this point.
            RegexMatcher subjectMatcher = new RegexMatcher(subjectPattern, input);
            if (subjectMatcher.find()) {
               subject = subjectMatcher.group("subject");
            }
            if (!detailsBuilder.b.I()) {
               detailsBuilder.o();
            }
            details = (FeedbackDetails) detailsBuilder.b;
            subject.getClass();
            details.buildId = subject;

            // Tags are matched by substring in this order, so a tag such as data_app_crash takes
            // the app_crash branch. Each branch sets the severity from an issue type number (5 for
            // app_anr, 3 for Java crashes, 4 for native ones), the title in screenshotPath, and
            // the stack traces. The system branches use exact tag matches, need their feature
            // flags, and are titled with the process name instead of the app label.
            String entryTag = entry.getTag();
            String crashTitle;
            if (entryTag.contains("app_anr") && !appName.isEmpty()) {
               if (!detailsBuilder.b.I()) {
                  detailsBuilder.o();
               }
               ((FeedbackDetails) detailsBuilder.b).severity = ErrorLogUtil.issueTypeNumber(5);
               crashTitle = getCrashTitle(5, appName);
               if (!detailsBuilder.b.I()) {
                  detailsBuilder.o();
               }
               details = (FeedbackDetails) detailsBuilder.b;
               crashTitle.getClass();
               details.screenshotPath = crashTitle;
               // For ANRs, the brief and the full stack trace are the same string: the main thread
               // header, a newline, then its frames. When the dump does not match, neither field
               // is set, so the entry later fails the full stack trace check.
               StringBuilder builder = new StringBuilder();
               RegexMatcher anrMatcher = new RegexMatcher(anrThreadsPattern, input);
               if (anrMatcher.find()) {
                  builder.append(anrMatcher.group("main_thread"));
                  builder.append("\n");
                  builder.append(anrMatcher.group("stacktrace"));
                  String briefStacktrace = builder.toString();
                  if (!detailsBuilder.b.I()) {
                     detailsBuilder.o();
                  }
                  ((FeedbackDetails) detailsBuilder.b).osVersion = briefStacktrace;
                  String fullStacktrace = builder.toString();
                  if (!detailsBuilder.b.I()) {
                     detailsBuilder.o();
                  }
                  ((FeedbackDetails) detailsBuilder.b).deviceModel = fullStacktrace;
               }
            } else if (entryTag.contains("app_crash") && !appName.isEmpty()) {
               if (!detailsBuilder.b.I()) {
                  detailsBuilder.o();
               }
               ((FeedbackDetails) detailsBuilder.b).severity = ErrorLogUtil.issueTypeNumber(3);
               crashTitle = getCrashTitle(3, appName);
               if (!detailsBuilder.b.I()) {
                  detailsBuilder.o();
               }
               details = (FeedbackDetails) detailsBuilder.b;
               crashTitle.getClass();
               details.screenshotPath = crashTitle;
               produceStacktraceForJavaCrash(detailsBuilder, input);
            } else if (entryTag.contains("app_native_crash") && !appName.isEmpty()) {
               if (!detailsBuilder.b.I()) {
                  detailsBuilder.o();
               }
               ((FeedbackDetails) detailsBuilder.b).severity = ErrorLogUtil.issueTypeNumber(4);
               crashTitle = getCrashTitle(4, appName);
               if (!detailsBuilder.b.I()) {
                  detailsBuilder.o();
               }
               details = (FeedbackDetails) detailsBuilder.b;
               crashTitle.getClass();
               details.screenshotPath = crashTitle;
               produceStacktraceForNativeCrash(detailsBuilder, input);
            } else if (FeatureFlags.isSystemServerCrashDetectionEnabled() && entryTag.equals("system_server_crash") && !processName.isEmpty()) {
               if (!detailsBuilder.b.I()) {
                  detailsBuilder.o();
               }
               ((FeedbackDetails) detailsBuilder.b).severity = ErrorLogUtil.issueTypeNumber(3);
               crashTitle = getCrashTitle(3, processName);
               if (!detailsBuilder.b.I()) {
                  detailsBuilder.o();
               }
               details = (FeedbackDetails) detailsBuilder.b;
               crashTitle.getClass();
               details.screenshotPath = crashTitle;
               produceStacktraceForJavaCrash(detailsBuilder, input);
            } else if (FeatureFlags.isSystemServerCrashDetectionEnabled() && entryTag.equals("system_server_native_crash") && !processName.isEmpty()) {
               if (!detailsBuilder.b.I()) {
                  detailsBuilder.o();
               }
               ((FeedbackDetails) detailsBuilder.b).severity = ErrorLogUtil.issueTypeNumber(4);
               crashTitle = getCrashTitle(4, processName);
               if (!detailsBuilder.b.I()) {
                  detailsBuilder.o();
               }
               details = (FeedbackDetails) detailsBuilder.b;
               crashTitle.getClass();
               details.screenshotPath = crashTitle;
               produceStacktraceForNativeCrash(detailsBuilder, input);
            } else {
               // Anything not matched above is out of scope and yields null; this includes a
               // tombstone with the flag off or with no process name.
               if (!FeatureFlags.isSystemTombstoneDetectionEnabled() || !entryTag.equals("SYSTEM_TOMBSTONE") || processName.isEmpty()) {
                  logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "dropBoxManagerEntryConvertor", 506, "DropBoxUtil.java").t("DropBox entry {tag: %s} not in scope.", entryTag);
                  return null;
               }
               if (!detailsBuilder.b.I()) {
                  detailsBuilder.o();
               }
               ((FeedbackDetails) detailsBuilder.b).severity = ErrorLogUtil.issueTypeNumber(4);
               crashTitle = getCrashTitle(4, processName);
               if (!detailsBuilder.b.I()) {
                  detailsBuilder.o();
               }
               details = (FeedbackDetails) detailsBuilder.b;
               crashTitle.getClass();
               details.screenshotPath = crashTitle;
               produceStacktraceForNativeCrash(detailsBuilder, input);
            }

            gdz convertedLog = logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "dropBoxManagerEntryConvertor", 510, "DropBoxUtil.java");
            // A type of 0 is shown as 1 in the logged name, the same fallback the telemetry
            // request uses.
            int type = ErrorLogUtil.issueTypeFromNumber(((FeedbackDetails) detailsBuilder.b).severity);
            String typeName = CodeUtil.issueTypeName(type == 0 ? 1 : type);
            EventRecord info = (EventRecord) infoBuilder.b;
            details = (FeedbackDetails) detailsBuilder.b;
            convertedLog.I("DropBox entry {tag: %s} converted to {type: %s, package: %s (%s), process: %s, title: %s}", entryTag, typeName, info.label, info.sequence, details.summary, details.screenshotPath);
            // The event record is finished first and attached as imeInfo with bit 1 set.
            // buildOnDeviceDedupingTable reads the tag, time, package and payload back from it.
            EventRecord bugInfo = (EventRecord) infoBuilder.l();
            if (!detailsBuilder.b.I()) {
               detailsBuilder.o();
            }
            details = (FeedbackDetails) detailsBuilder.b;
            bugInfo.getClass();
            details.imeInfo = bugInfo;
            details.bitField |= 1;
            return (FeedbackDetails) detailsBuilder.l();
         } catch (IOException | NumberFormatException e) {
            // An IOException from reading or a version beyond the long range is caught. It yields
            // null.
            logger.f().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "dropBoxManagerEntryConvertor", 522, "DropBoxUtil.java").q("Cannot parse DropBoxManager.Entry.");
         }
         // Reached only after a caught exception; the out-of-scope case returns earlier.
         return null;
      } finally {
         entry.close();
      }
   }
	
   /**
    * Chooses the title format by issue type. With the type-in-title flag, the issue type name and
    * the name fill resource 2131952405. Otherwise type 3 uses 2131952403, type 4 uses 2131952404,
    * and any other type, such as 5 for ANRs, uses 2131952402, each with the name as the only
    * argument. For example, type 4 with com.example.app gives offset 2 and the 2131952404 format.
    * The result becomes screenshotPath, which is the title buildOnDeviceDedupingTable passes to
    * queryDropBoxEntryByTitle.
    */
   private final String getCrashTitle(int type, String name) {
      String title;
      if (FeatureFlags.isIssueTypeInTitleEnabled()) {
         String typeName = UserInputUtil.getIssueTypeName(type);
         title = this.context.getString(2131952405, typeName, name);
      } else {
         // Subtracting 2 maps types 3 and 4 onto offsets 1 and 2; every other offset falls to the
         // default format.
         int offset = type - 2;
         if (offset != 1) {
            if (offset != 2) {
               title = this.context.getString(2131952402, name);
            } else {
               title = this.context.getString(2131952404, name);
            }
         } else {
            title = this.context.getString(2131952403, name);
         }
      }

      return title;
   }
   
   /**
    * Fills osVersion and deviceModel with the same trimmed native trace, so native entries carry
    * no separate brief signature. When the entry has no blank line, neither field is written.
    */
   private static void produceStacktraceForNativeCrash(hzp detailsBuilder, String data) {
      RegexMatcher parser = new RegexMatcher(nativeStacktracePattern, data);
      if (parser.find()) {
         String stacktrace = parser.group("stacktrace");
         // indexOf returns -1 when the text is absent, which gives these cases. With no backtrace,
         // any blank line passes the first test and the text is cut there. When a blank line comes
         // before backtrace:, the cut moves to the first blank line after it, so
         // "Abort\n\nbacktrace:\n#00 pc 1\n\nstack:" keeps everything through the #00 line. With
         // neither present, or with a backtrace but no later blank line, the text is kept whole.
         int blankLineIndex = stacktrace.indexOf("\n\n");
         int backtraceIndex = stacktrace.indexOf("backtrace:");
         // Cut at the first blank line, or at the first blank line after the backtrace when the backtrace comes first
         if (blankLineIndex > backtraceIndex) {
            stacktrace = stacktrace.substring(0, blankLineIndex);
         } else if (blankLineIndex < backtraceIndex) {
            int endIndex = stacktrace.indexOf("\n\n", backtraceIndex);
            if (endIndex > 0) {
               stacktrace = stacktrace.substring(0, endIndex);
            }
         }

         if (!detailsBuilder.b.I()) {
            detailsBuilder.o();
         }

         FeedbackDetails details = (FeedbackDetails) detailsBuilder.b;
         stacktrace.getClass();
         details.osVersion = stacktrace;

         if (!detailsBuilder.b.I()) {
            detailsBuilder.o();
         }

         FeedbackDetails details1 = (FeedbackDetails) detailsBuilder.b;
         stacktrace.getClass();
         details1.deviceModel = stacktrace;

         logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "produceStacktraceForNativeCrash", 627, "DropBoxUtil.java").r("Produce stacktrace for native crash, full stacktrace size: %d", stacktrace.length());
      } else {
         logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "produceStacktraceForNativeCrash", 630, "DropBoxUtil.java").q("no pattern found for native crash");
      }
   }
   
   /**
    * Writes the full trace to deviceModel and a one-line signature to osVersion. For example,
    * "\n\njava.lang.IllegalStateException: boom\n\tat com.x.Foo.bar(Foo.java:12)" gives the
    * exception java.lang.IllegalStateException, cut at its last colon, with the frame digits
    * replaced by x. The signature is then "java.lang.IllegalStateException at
    * com.x.Foo.bar(Foo.java:xx)". Only the first matching frame line enters the signature.
    */
   private final void produceStacktraceForJavaCrash(hzp detailsBuilder, String data) {
      StringBuilder builder = new StringBuilder();
      RegexMatcher parser = new RegexMatcher(javaStacktracePattern, data);
      if (parser.find()) {
         String stacktrace = parser.group("stacktrace");
         // A trace that starts with a blank line, at index 0, is not cut.
         int endIndex = stacktrace.indexOf("\n\n");
         if (endIndex > 0) {
            stacktrace = stacktrace.substring(0, endIndex);
         }

         String exception = parser.group("exception");
         // 58 is the char code of ':'. Cutting at the last colon drops the message. With no colon,
         // or a colon only at index 0, the whole exception text is kept, including its trailing
         // newline.
         endIndex = exception.lastIndexOf(58);
         if (endIndex <= 0) {
            endIndex = exception.length();
         }

         exception = exception.substring(0, endIndex);
         String method = parser.group("method");
         // Masking every digit gives the same signature to traces whose line numbers differ.
         method = method.replaceAll("\\d", "x");
         builder.append(exception);
         builder.append(' ');
         builder.append(parser.group("at"));
         builder.append(method);

         if (!detailsBuilder.b.I()) {
            detailsBuilder.o();
         }

         FeedbackDetails details = (FeedbackDetails) detailsBuilder.b;
         stacktrace.getClass();
         details.deviceModel = stacktrace;
         String trace = builder.toString();

         if (!detailsBuilder.b.I()) {
            detailsBuilder.o();
         }

         ((FeedbackDetails) detailsBuilder.b).osVersion = trace;
         logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "produceStacktraceForJavaCrash", 587, "DropBoxUtil.java").w("Produce stacktrace for java crash, full stacktrace size: %d, brief stacktrace: %s", stacktrace.length(), builder);

         // When the trimmed exception text passes FilterPredicate for either listed name,
         // AttachmentAppender receives this instance and the builder.
         Stream stream = deadSystemExceptions.stream();
         exception.getClass();
         stream.filter(new FilterPredicate(exception, 3)).findAny().ifPresent(new AttachmentAppender(this, detailsBuilder, 0));
      } else {
         logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "produceStacktraceForJavaCrash", 592, "DropBoxUtil.java").q("no pattern found for java crash");
      }
   }
   
   /**
    * Runs one pass over new drop box entries and updates entryDatabase. It returns early without
    * moving LAST_QUERY_TIMESTAMP when permission is missing, the feature or its preference is off,
    * the device is an emulator, or the offline coin says skip. Otherwise it stores the pass's
    * start time as the new timestamp after the walk and before grouping.
    */
   public final void buildOnDeviceDedupingTable() {
      Context context = this.context;
      if (!PermissionUtil.isDropBoxPermissionGranted(context)) {
         logger.f().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "buildOnDeviceDedupingTable", 151, "DropBoxUtil.java").q("Skip building deduping table as the app requires additional permissions.");
      } else {
         // The preference defaults to true, so the pass runs unless that value has been stored as
         // false.
         if (FeatureFlags.isAutoDedupFeatureEnabled() && PrefsUtil.getPreferences(context).getBoolean("KEY_ENABLE_AUTO_DETECTING_ISSUE", true)) {
            // When isEmulator returns true, no entries are read.
            if (NotificationHelper.isEmulator()) {
               logger.b().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "buildOnDeviceDedupingTable", 164, "DropBoxUtil.java").q("Not pulling entries in test.");
            } else {
               Random random = new Random();
               // The offline coin applies only when telemetry filtering and random skipping are
               // both enabled. Online runs always proceed. Offline runs stop when nextBoolean
               // returns true, which is about half of them, and otherwise proceed.
               if (AutoDetectingControlAccess.getEnableAutoDetectedIssuesFilteredByTelemetryData() && AutoDetectingControlAccess.getRandomlySkipAutoDetectedIssuesWhenNoConnectivity()) {
                  if (this.networkState.isConnected()) {
                     logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "maybeSkipDueToNoConnectivity", 239, "DropBoxUtil.java").q("Go when connectivity is available");
                     this.metricsLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_GO_WHEN_CONNECTIVITY_IS_AVAILABLE);
                  } else if (random.nextBoolean()) {
                     logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "maybeSkipDueToNoConnectivity", 246, "DropBoxUtil.java").q("Skip when connectivity is NOT available");
                     this.metricsLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_SKIP_WHEN_NO_CONNECTIVITY);
                     logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "buildOnDeviceDedupingTable", 169, "DropBoxUtil.java").q("Skip building deduping table due to no connectivity");
                     return;
                  } else {
                     logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "maybeSkipDueToNoConnectivity", 249, "DropBoxUtil.java").q("Go without telemetry data filter when connectivity is NOT available");
                     this.metricsLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_GO_WITHOUT_FILTER_WHEN_NO_CONNECTIVITY);
                  }
               }

               logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "buildOnDeviceDedupingTable", 173, "DropBoxUtil.java").q("Start to build deduping table.");
               // Called for its effect on entryDatabase; the boolean it returns is ignored.
               isWithinQueryWindow();
               long now = Instant.now().toEpochMilli();
               // The window reaches back the configured lookback, but never before boot. For
               // example, with a lookback of 86,400,000 ms and 3,600,000 ms since boot, it starts
               // 3,600,000 ms before now.
               long queryStart = now - Math.min(AppVersionProvider.getIssueLookbackMillis(), SystemClock.elapsedRealtime());

               // A stored timestamp older than the window is raised to the window start, so a
               // stored 1,000 with a queryStart of 5,000 walks from 5,000. On the first run the
               // default is queryStart itself.
               long lastTimeStamp = PrefsUtil.getPreferences(context).getLong("LAST_QUERY_TIMESTAMP", queryStart);
               lastTimeStamp = Math.max(lastTimeStamp, queryStart);
               List<FeedbackDetails> list = new ArrayList<>();

               DropBoxManager.Entry entry;
               // Each step asks for the first entry after lastTimeStamp and then moves
               // lastTimeStamp to that entry's time, including after every continue. Entries
               // therefore arrive in ascending time order, which the grouping below relies on. The
               // walk ends at the first step whose start time has reached now, or when no entry is
               // left.
               entryLoop:
               for (; lastTimeStamp < now; lastTimeStamp = entry.getTimeMillis()) {
                  entry = this.dropBoxManager.getNextEntry(null, lastTimeStamp);
                  if (entry == null) {
                     logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "getRecentEntries", 398, "DropBoxUtil.java").q("No more entry from DropBoxManager");
                     break;
                  }
                  // A null result, for an entry out of scope or unreadable, just advances the
                  // walk.
                  FeedbackDetails details = this.convertEntry(entry);
                  if (details != null) {
                     EventRecord imeInfo = details.imeInfo;
                     if (imeInfo == null) {
                        imeInfo = EventRecord.defaultInstance;
                     }

                     String packageName = imeInfo.label;
                     // An entry is dropped when its non-empty package label equals any blocklisted
                     // package; the labeled continue still advances the walk.
                     Iterator iterator = AutoDetectingControlAccess.getAutoDetectedPackageBlocklist().values.iterator();
                     while (iterator.hasNext()) {
                        String blockedPackage = (String) iterator.next();
                        if (!TextUtils.isEmpty(packageName) && packageName.equals(blockedPackage)) {
                           logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "isPackageInBlocklist", 700, "DropBoxUtil.java").t("Package {%s} in blocklist", packageName);
                           continue entryLoop;
                        }
                     }

                     int type = ErrorLogUtil.issueTypeFromNumber(details.severity);
                     // Types 3, 4 and 5 need a non-empty full stack trace. The stack trace
                     // producers write none when their pattern fails.
                     if (type == 3 || type == 4 || type == 5) {
                        if (details.deviceModel.isEmpty()) {
                           logger.f().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "hasReasonableFullStacktrace", 640, "DropBoxUtil.java").q("Entry has no full stacktrace");
                           continue;
                        }

                        // The check drops only a trace that names a different build; a trace with
                        // no Build fingerprint line passes.
                        if (AutoDetectingControlAccess.getEnableCheckBuildFingerprintOnFullStacktrace()) {
                           RegexMatcher fingerprintMatcher = new RegexMatcher(buildFingerprintPattern, details.deviceModel);
                           if (fingerprintMatcher.find()) {
                              String buildFingerprint = fingerprintMatcher.group("build_fingerprint");
                              if (!buildFingerprint.equals(Build.FINGERPRINT)) {
                                 this.metricsLogger.logEvent(LogEventCode.DETECTED_ISSUE_BUILD_FINGERPRINT_NOT_MATCH);
                                 logger.f().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "hasReasonableFullStacktrace", 651, "DropBoxUtil.java").t("Build fingerprint doesn't match, stacktrace build info: %s", buildFingerprint);
                                 continue;
                              }
                           }
                        }
                     }

                     imeInfo = details.imeInfo;
                     if (imeInfo == null) {
                        imeInfo = EventRecord.defaultInstance;
                     }

                     // For ANR tags, a dumpstate CPU line in the raw payload text drops the entry.
                     if (imeInfo.name.contains("app_anr")) {
                        imeInfo = details.imeInfo;
                        if (imeInfo == null) {
                           imeInfo = EventRecord.defaultInstance;
                        }

                        String content = imeInfo.payload.A();
                        RegexMatcher dumpstateMatcher = new RegexMatcher(dumpstatePattern, content);
                        if (dumpstateMatcher.find()) {
                           logger.f().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "isAnrIssueWhileBugreportIsTaking", 672, "DropBoxUtil.java").q("ANR issue while bugreport is taking");
                           continue;
                        }
                     }

                     imeInfo = details.imeInfo;
                     if (imeInfo == null) {
                        imeInfo = EventRecord.defaultInstance;
                     }

                     // ANR subjects are tested against every blocklist pattern, each compiled
                     // again for each entry, and the first pattern that matches drops the entry.
                     if (imeInfo.name.contains("app_anr")) {
                        String subject = details.buildId;
                        Iterator patterns = AppVersionProvider.getAnrSubjectBlocklist().values.iterator();
                        while (patterns.hasNext()) {
                           String pattern = (String) patterns.next();
                           if (new RegexMatcher(RegexPattern.compile(pattern, pattern), subject).matches()) {
                              logger.f().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "isAnrIssueInBlocklist", 688, "DropBoxUtil.java").q("ANR issue in blocklist");
                              continue entryLoop;
                           }
                        }
                     }

                     // Only entries that passed every filter reach the grouping step, still in
                     // time order.
                     list.add(details);
                  }
               }

               // Saved before the grouping and database work, so an exception there does not make
               // this pass's entries be read again.
               PrefsUtil.getPreferences(context).edit().putLong("LAST_QUERY_TIMESTAMP", now).apply();
               logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "buildOnDeviceDedupingTable", 176, "DropBoxUtil.java").r("Entry list size: %d", list.size());

               // Indexes of entries already folded into an earlier group; they are skipped without
               // a database lookup.
               HashSet<Integer> includedIndexes = new HashSet<>();
               int next;
               // Each allowed entry that is not yet grouped becomes a group leader, and only
               // leaders are looked up in or written to the database.
               for (int index = 0; index < list.size(); index = next) {
                  next = index + 1;
                  FeedbackDetails details = list.get(index);
                  if (details != null) {
                     Stream stream = AppVersionProvider.getAllowedTagList().values.stream();
                     EventRecord imeInfo = details.imeInfo;
                     if (imeInfo == null) {
                        imeInfo = EventRecord.defaultInstance;
                     }

                     String entryTag = imeInfo.name;
                     entryTag.getClass();
                     // noneMatch returns false when some allowed-tag value matches this tag
                     // through FilterPredicate. Entries with no match fall through to the
                     // not-in-allow-list log.
                     if (!stream.noneMatch(new FilterPredicate(entryTag, 3))) {
                        if (includedIndexes.contains(index)) {
                           logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "buildOnDeviceDedupingTable", 187, "DropBoxUtil.java").t("Skip entry {title: %s} as it's included in a previous entry", details.screenshotPath);
                           continue;
                        }

                        // Collect later entries close in time that belong to the same issue
                        Set<Integer> relatedEntries = new HashSet<>();
                        EventRecord firstInfo = list.get(index).imeInfo;
                        if (firstInfo == null) {
                           firstInfo = EventRecord.defaultInstance;
                        }

                        // The leader's time, tag, package, process and title are read once and
                        // compared with each later entry.
                        long timestamp = firstInfo.timestampMillis;
                        firstInfo = list.get(index).imeInfo;
                        if (firstInfo == null) {
                           firstInfo = EventRecord.defaultInstance;
                        }

                        String firstTag = firstInfo.name;
                        firstInfo = list.get(index).imeInfo;
                        if (firstInfo == null) {
                           firstInfo = EventRecord.defaultInstance;
                        }

                        String firstPackage = firstInfo.label;
                        String firstProcess = list.get(index).summary;
                        String firstTitle = list.get(index).screenshotPath;
                        logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "checkRelativeEntries", 327, "DropBoxUtil.java").G("Check relative entries {tag: %s, package: %s, process: %s, title: %s}", firstTag, firstPackage, firstProcess, firstTitle);

                        // Relies on time order: the first later entry more than the relative
                        // interval past the leader ends the scan. For example, with a 5,000 ms
                        // interval, leader A at 0 with package x, B at 2,000 with package x and C
                        // at 9,000 with package y form the group {A, B}, and C is handled on its
                        // own later.
                        for (int other = next; other < list.size(); other++) {
                           FeedbackDetails candidate = list.get(other);
                           EventRecord candidateInfo = candidate.imeInfo;
                           if (candidateInfo == null) {
                              candidateInfo = EventRecord.defaultInstance;
                           }

                           if (candidateInfo.timestampMillis - timestamp > AppVersionProvider.getRelativeIssueIntervalMillis()) {
                              break;
                           }

                           candidateInfo = candidate.imeInfo;
                           if (candidateInfo == null) {
                              candidateInfo = EventRecord.defaultInstance;
                           }

                           String candidatePackage = candidateInfo.label;
                           String candidateProcess = candidate.summary;
                           // A match in any of the four package and process pairings makes the
                           // candidate related, so an entry labeled with package p groups with a
                           // later one whose process name is p. Without such a match, two ANRs
                           // still group, and so do two entries both titled with resource
                           // 2131952406.
                           if (!firstPackage.equals(candidatePackage) && !firstProcess.equals(candidatePackage) && !firstPackage.equals(candidateProcess) && !firstProcess.equals(candidateProcess)) {
                              candidateInfo = candidate.imeInfo;
                              if (candidateInfo == null) {
                                 candidateInfo = EventRecord.defaultInstance;
                              }

                              String candidateTag = candidateInfo.name;
                              if (firstTag.contains("app_anr") && candidateTag.contains("app_anr")) {
                                 logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "checkRelativeEntries", 348, "DropBoxUtil.java").t("Relative entry, both anr: %s", candidate.screenshotPath);
                                 relatedEntries.add(other);
                              }

                              // Fetched for each candidate and compared for exact equality with
                              // both titles.
                              String systemServerDied = context.getString(2131952406);
                              if (firstTitle.equals(systemServerDied) && candidate.screenshotPath.equals(systemServerDied)) {
                                 logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "checkRelativeEntries", 355, "DropBoxUtil.java").t("Relative entry, system server died: %s", candidate.screenshotPath);
                                 relatedEntries.add(other);
                              }
                           } else {
                              logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "checkRelativeEntries", 342, "DropBoxUtil.java").t("Relative entry, same package/process name: %s", candidate.screenshotPath);
                              relatedEntries.add(other);
                           }
                        }

                        // Members are recorded even when the leader is later filtered out or
                        // already stored, so none of them gets its own lookup in this pass.
                        includedIndexes.addAll(relatedEntries);
                        DatabaseHelper database = this.entryDatabase;
                        // Deduplication is by title: the rows already stored under the leader's
                        // screenshotPath decide what happens next.
                        ArrayList entries = EntryListConverter.toDropBoxEntries(database.queryDropBoxEntryByTitle(details.screenshotPath));
                        logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "buildOnDeviceDedupingTable", 197, "DropBoxUtil.java").A("Entry {title: %s} has %d old entries in the database.", details.screenshotPath, entries.size());
                        // With no stored row, the leader is inserted unless telemetry filtering
                        // rejects it.
                        if (entries.isEmpty()) {
                           if (!AutoDetectingControlAccess.getEnableAutoDetectedIssuesFilteredByTelemetryData()) {
                              logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "isFilteredByTelemetryData", 257, "DropBoxUtil.java").q("Skip filtering by telemetry data as not enabled.");
                           } else {
                              // The request carries the issue category minus 1 in size, the full
                              // stack trace as title, the package label and version code, and the
                              // process name; bits 1, 2, 4 and 8 mark each. A type of 0 is mapped
                              // to 1 before the category is looked up.
                              hzp requestBuilder = TelemetryRequest.defaultInstance.t();
                              int issueType = ErrorLogUtil.issueTypeFromNumber(details.severity);
                              if (issueType == 0) {
                                 issueType = 1;
                              }

                              int category = UserInputUtil.mapIssueCategory(issueType);
                              if (!requestBuilder.b.I()) {
                                 requestBuilder.o();
                              }

                              TelemetryRequest request = (TelemetryRequest) requestBuilder.b;
                              request.size = category - 1;
                              request.count |= 1;
                              String fullStacktrace = details.deviceModel;
                              if (!requestBuilder.b.I()) {
                                 requestBuilder.o();
                              }

                              request = (TelemetryRequest) requestBuilder.b;
                              fullStacktrace.getClass();
                              request.count |= 2;
                              request.title = fullStacktrace;

                              hzp stacktraceBuilder = TelemetryStacktrace.defaultInstance.t();
                              imeInfo = details.imeInfo;
                              if (imeInfo == null) {
                                 imeInfo = EventRecord.defaultInstance;
                              }

                              String packageLabel = imeInfo.label;
                              if (!stacktraceBuilder.b.I()) {
                                 stacktraceBuilder.o();
                              }

                              TelemetryStacktrace stacktraceInfo = (TelemetryStacktrace) stacktraceBuilder.b;
                              packageLabel.getClass();
                              stacktraceInfo.message = packageLabel;
                              imeInfo = details.imeInfo;
                              if (imeInfo == null) {
                                 imeInfo = EventRecord.defaultInstance;
                              }

                              int version = imeInfo.sequence;
                              if (!stacktraceBuilder.b.I()) {
                                 stacktraceBuilder.o();
                              }

                              ((TelemetryStacktrace) stacktraceBuilder.b).status = version;
                              if (!requestBuilder.b.I()) {
                                 requestBuilder.o();
                              }

                              request = (TelemetryRequest) requestBuilder.b;
                              TelemetryStacktrace builtStacktrace = (TelemetryStacktrace) stacktraceBuilder.l();
                              builtStacktrace.getClass();
                              request.info = builtStacktrace;
                              request.count |= 4;
                              String processName = details.summary;
                              if (!requestBuilder.b.I()) {
                                 requestBuilder.o();
                              }

                              request = (TelemetryRequest) requestBuilder.b;
                              processName.getClass();
                              request.count |= 8;
                              request.summary = processName;
                              TelemetryRequest builtRequest = (TelemetryRequest) requestBuilder.l();

                              gdz requestLog = logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "isFilteredByTelemetryData", 271, "DropBoxUtil.java");
                              int requestType = ErrorLogUtil.telemetryTypeFromNumber(builtRequest.size);
                              if (requestType == 0) {
                                 requestType = 1;
                              }

                              TelemetryStacktrace requestStacktrace = builtRequest.info;
                              if (requestStacktrace == null) {
                                 requestStacktrace = TelemetryStacktrace.defaultInstance;
                              }

                              requestLog.H("GetTelemetryData request: {type: %s, package: %s (%s), process: %s, stacktrace size: %d}", ListUtils.telemetryTypeName(requestType), requestStacktrace.message, requestStacktrace.status, builtRequest.summary, builtRequest.title.length());
                              Metric metric = this.telemetryClient.getTelemetryData(builtRequest);
                              // A null response is only logged and the entry is still inserted, as
                              // is an entry for which no telemetry data exists.
                              if (metric == null) {
                                 logger.f().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "isFilteredByTelemetryData", 281, "DropBoxUtil.java").q("Failed to get telemetry data");
                              } else {
                                 logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "isFilteredByTelemetryData", 284, "DropBoxUtil.java").G("GetTelemetryData response: {%s, hasTelemetryData: %b, impactedSessions: %f, userReportsCount: %d}", metric, metric.enabled, metric.value, metric.count);
                                 // With data, the entry is kept only within the thresholds:
                                 // impacted sessions from the trivial to the popular threshold
                                 // inclusive, and user reports at or below the enough threshold.
                                 // For example, with thresholds 0.1, 5.0 and 10, a value of 2.0
                                 // with 3 reports is inserted, 0.05 is dropped as trivial, and 12
                                 // reports is dropped.
                                 if (metric.enabled) {
                                    if (metric.value < AutoDetectingControlAccess.getTrivialThresholdImpactedSessionsPercentage()) {
                                       logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "isFilteredByTelemetryData", 300, "DropBoxUtil.java").q("Entry filtered out as it's trivial");
                                       this.metricsLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_FILTERED_OUT_TRIVIAL);
                                       logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "buildOnDeviceDedupingTable", 204, "DropBoxUtil.java").t("Skip entry {title: %s} as it's filtered out by telemetry data", details.screenshotPath);
                                       continue;
                                    }

                                    if (metric.value > AutoDetectingControlAccess.getPopularThresholdImpactedSessionsPercentage()) {
                                       logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "isFilteredByTelemetryData", 307, "DropBoxUtil.java").q("Entry filtered out as it's popular");
                                       this.metricsLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_FILTERED_OUT_POPULAR);
                                       logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "buildOnDeviceDedupingTable", 204, "DropBoxUtil.java").t("Skip entry {title: %s} as it's filtered out by telemetry data", details.screenshotPath);
                                       continue;
                                    }

                                    if (metric.count > AutoDetectingControlAccess.getEnoughThresholdUserReportsCount()) {
                                       logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "isFilteredByTelemetryData", 313, "DropBoxUtil.java").q("Entry filtered out as it has enough user reports");
                                       this.metricsLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_FILTERED_OUT_ENOUGH_USER_REPORTS);
                                       logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "buildOnDeviceDedupingTable", 204, "DropBoxUtil.java").t("Skip entry {title: %s} as it's filtered out by telemetry data", details.screenshotPath);
                                       continue;
                                    }
                                 } else {
                                    logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "isFilteredByTelemetryData", 293, "DropBoxUtil.java").q("No telemetry data for the entry");
                                    this.metricsLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_NO_TELEMETRY_DATA);
                                 }
                              }
                           }

                           imeInfo = details.imeInfo;
                           if (imeInfo == null) {
                              imeInfo = EventRecord.defaultInstance;
                           }

                           logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "buildOnDeviceDedupingTable", 209, "DropBoxUtil.java").C("Add entry {title: %s, content: %s} to database", details.screenshotPath, imeInfo.payload);
                           this.metricsLogger.logEvent(LogEventCode.AUTO_DETECTED_STABILITY_ISSUE_ADDED);
                           // The added event is logged before the whole FeedbackDetails, with its
                           // payload inside imeInfo, is passed to insertDropBoxEntry.
                           database.insertDropBoxEntry(details);
                           continue;
                        }

                        // One stored row means the title was seen already, so nothing is written.
                        // With several rows, they are sorted with EntryComparator, every row after
                        // the first goes to EntryRemover, and the log calls the kept row the
                        // oldest.
                        if (entries.size() > 1) {
                           logger.f().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "buildOnDeviceDedupingTable", 218, "DropBoxUtil.java").q("Keep the oldest entry in database.");
                           entries.sort(new EntryComparator(6));
                           entries.subList(1, entries.size()).forEach(new EntryRemover(this, 2));
                        }
                        continue;
                     }
                  }

                  // Reached for entries whose tag matches nothing in the allowed tag list.
                  logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "buildOnDeviceDedupingTable", 183, "DropBoxUtil.java").q("Skip the entry not in the allow list.");
               }
            }
         } else {
            logger.d().i("com/google/android/apps/betterbug/autodedup/DropBoxUtil", "buildOnDeviceDedupingTable", 159, "DropBoxUtil.java").q("Auto deduping feature hasn't been enabled.");
         }
      }
   }
   
   /**
    * Computes the same window start as the walk and an end set back from now by the dedup end
    * offset, then returns what deleteDropBoxEntryBetween returns for that range. For example, with
    * now at 10,000,000, a lookback of 86,400,000, 3,600,000 ms since boot and an offset of
    * 600,000, the range runs from 6,400,000 to 9,400,000. An offset larger than the start's
    * distance from now puts the end before the start.
    */
   public final boolean isWithinQueryWindow() {
      long startDate = Instant.now().toEpochMilli() - Math.min(AppVersionProvider.getIssueLookbackMillis(), SystemClock.elapsedRealtime());
      long endDate = Instant.now().toEpochMilli() - AppVersionProvider.getDedupWindowEndOffsetMillis();
      return entryDatabase.deleteDropBoxEntryBetween(startDate, endDate);
   }
}
