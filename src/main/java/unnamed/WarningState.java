/*
 * Runs one optional warning check, chosen by the WarningType it holds. enter evaluates that
 * warning against the shared StateContext. It returns this same state when the warning should be
 * shown, or next() when it is skipped, and each skip is logged with its reason. next() walks the
 * enum in declared order, from bug-report time mismatch to missing connected device to large
 * attachment on a metered network, and ends at FinalState. Both switches key on ordinal, so the
 * constant order in WarningType must match the case numbers.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

public final class WarningState extends State {
  public static final geb LOG = geb.k("com/google/android/apps/betterbug/filebugux/state/WarningState");

  public final WarningType warning;

  public WarningState() {
    // Defaults to the first warning, so a state built this way starts the chain from its
    // beginning.
    this(WarningType.BUG_REPORT_TIME_NOT_MATCH);
  }

  public WarningState(WarningType warningType) {
    super();
    this.warning = warningType;
  }

  @Override
  public final State enter(StateContext stateContext) {
    ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/WarningState",
        "enter$java_com_google_android_apps_betterbug_filebugux_state_state_external", 24, "WarningState.kt"))
        .t("WarningState.enter warning: %s", this.warning);
    // A break in any case skips the warning and falls through to return next().
    switch (this.warning.ordinal()) {
      case 0: {
        hzp userInput = stateContext.userInput;
        // osName is appended after happenedDate below as the time part, so when it is empty no
        // full timestamp can be built.
        CharSequence charSequence = ((IssueReport) userInput.b).osName;
        if (charSequence.length() == 0) {
          ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/WarningState$Companion",
              "shouldWarnBugReportTimeMismatch", 62, "WarningState.kt"))
              .q("Skip BugReportTimeNotMatch: Happened time not set");
          break;
        }
        CharSequence charSequence2 = ((IssueReport) userInput.b).happenedDate;
        if (charSequence2.length() == 0) {
          ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/WarningState$Companion",
              "shouldWarnBugReportTimeMismatch", 66, "WarningState.kt"))
              .q("Skip BugReportTimeNotMatch: Happened date not set");
          break;
        }
        AttachmentRegistry attachmentRegistry = stateContext.attachmentRegistry;
        Collection<Attachment> attachments = attachmentRegistry.getAttachments();
        // The outer loop looks for the first attachment whose lowercased name matches the
        // bugreport zip pattern. matches() requires the whole name to fit, so a name such as
        // bugreport.zip.bak does not count.
        if (!attachments.isEmpty()) {
          Iterator<Attachment> iterator = attachments.iterator();
          while (iterator.hasNext()) {
            String lowerCase = iterator.next().fileName.toLowerCase(Locale.US);
            Pattern pattern = Pattern.compile(".*bugreport.*\\.zip");
            if (pattern.matcher(lowerCase).matches()) {
              // Once one bugreport zip is found, every attachment in the registry is checked by
              // its file-name timestamp, not only the one that matched. The method returns from
              // inside this branch either way.
              Collection<Attachment> attachments2 = attachmentRegistry.getAttachments();
              if (!attachments2.isEmpty()) {
                for (Attachment attachment : attachments2) {
                  String name = attachment.fileName;
                  IssueReport issueReport = (IssueReport) userInput.b;
                  // Date and time are joined with a space for the two patterns below, which read
                  // English month abbreviations whatever the device locale.
                  String happenedAt = issueReport.happenedDate + " " + issueReport.osName;
                  SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy h:mm a", Locale.ENGLISH);
                  SimpleDateFormat formatWithSeconds = new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.ENGLISH);
                  // Failures are wrapped as jcw.Failure and then treated as a missing value.
                  Object parsed;
                  try {
                    Date date = format.parse(happenedAt);
                    parsed = (date == null ? null : Long.valueOf(date.getTime()));
                  } catch (Throwable th) {
                    parsed = jcw.z(th);
                  }
                  if (parsed instanceof jcw.Failure) {
                    parsed = null;
                  }
                  Long l = (Long) parsed;
                  // The minute-precision pattern is tried first. The pattern with seconds is tried
                  // only when that yields no value, and if both fail this attachment is skipped.
                  if (l == null) {
                    Object parsedWithSeconds;
                    try {
                      Date date = formatWithSeconds.parse(happenedAt);
                      parsedWithSeconds = (date == null ? null : Long.valueOf(date.getTime()));
                    } catch (Throwable th) {
                      parsedWithSeconds = jcw.z(th);
                    }
                    if (parsedWithSeconds instanceof jcw.Failure) {
                      parsedWithSeconds = null;
                    }
                    l = (Long) parsedWithSeconds;
                  }
                  if (l != null) {
                    long longValue = l;
                    Object timestamp;
                    try {
                      // A failure reading the timestamp from the name is treated like having no
                      // timestamp, so that attachment is skipped and the check goes on.
                      timestamp = stateContext.fileUtil.getTimestampFromFileName(name);
                    } catch (Throwable th) {
                      timestamp = jcw.z(th);
                    }
                    if (timestamp instanceof jcw.Failure) {
                      timestamp = null;
                    }
                    Long fileTimestamp = (Long) timestamp;
                    if (fileTimestamp != null) {
                      long j = fileTimestamp;
                      // The value -1 counts as no timestamp. Example: a file time of 1000 ms
                      // against a happened time of 2000 ms shows the warning; an equal or later
                      // file time does not.
                      if (j != -1L && j < longValue) {
                        ((gdz) LOG.d().i(
                            "com/google/android/apps/betterbug/filebugux/state/WarningState$Companion",
                            "shouldWarnBugReportTimeMismatch", 82, "WarningState.kt"))
                            .q("Show BugReportTimeNotMatch dialog");
                        return this;
                      }
                    }
                  }
                }
              }
              ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/WarningState$Companion",
                  "shouldWarnBugReportTimeMismatch", 78, "WarningState.kt"))
                  .q("Skip BugReportTimeNotMatch: No bugreport before happened time");
              return next();
            }
          }
        }
        ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/WarningState$Companion",
            "shouldWarnBugReportTimeMismatch", 72, "WarningState.kt"))
            .q("Skip BugReportTimeNotMatch: No bugreport attached");
        // Reached when the registry is empty or no attachment name matches the pattern.
        return next();
      }
      case 1: {
        hzp userInput = stateContext.userInput;
        IssueReport issueReport = (IssueReport) userInput.b;
        // The warning needs all three conditions: flagAz is set, historyList is empty, and
        // hasAttachment is false. Any one failing skips it.
        if (!issueReport.flagAz) {
          ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/WarningState$Companion",
              "shouldWarnMissingConnectedDevice", 93, "WarningState.kt"))
              .q("Skip MissingConnectedDevice: Not cross-device issue");
          break;
        }
        if (issueReport.historyList.size() > 0) {
          ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/WarningState$Companion",
              "shouldWarnMissingConnectedDevice", 97, "WarningState.kt"))
              .q("Skip MissingConnectedDevice: Connected devices exist");
          break;
        }
        if (((IssueReport) userInput.b).hasAttachment) {
          ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/WarningState$Companion",
              "shouldWarnMissingConnectedDevice", 101, "WarningState.kt"))
              .q("Skip MissingConnectedDevice: From companion app");
          break;
        }
        ((gdz) LOG.f().i("com/google/android/apps/betterbug/filebugux/state/WarningState$Companion",
            "shouldWarnMissingConnectedDevice", 105, "WarningState.kt"))
            .q("Show MissingConnectedDevice dialog");
        return this;
      }
      case 2: {
        // Shown only when the network is metered, ccList is non-empty, the estimated size is at or
        // above the threshold, and the preference below is false.
        if (!stateContext.networkUtil.isActiveNetworkMetered()) {
          ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/WarningState$Companion",
              "shouldWarnMeteredNetwork", 115, "WarningState.kt"))
              .q("Skip LargeAttachmentOnMeteredNetwork: Network not metered");
          break;
        }
        hzp userInput = stateContext.userInput;
        if (((IssueReport) userInput.b).ccList.size() == 0) {
          ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/WarningState$Companion",
              "shouldWarnMeteredNetwork", 119, "WarningState.kt"))
              .q("Skip LargeAttachmentOnMeteredNetwork: No attachments");
          break;
        }
        // Only a strictly smaller estimate skips. Example: with a threshold of 10 and an estimate
        // of 10, the check goes on to the preference.
        if (ErrorLogUtil.estimateBugSize((IssueReport) userInput.l()) < AppVersionProvider.INSTANCE.get().getWarningSizeOfAttachmentOverCellular()) {
          ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/WarningState$Companion",
              "shouldWarnMeteredNetwork", 124, "WarningState.kt"))
              .q("Skip LargeAttachmentOnMeteredNetwork: Size below threshold");
          break;
        }
        // The preference defaults to true when unset, so the dialog appears only after it has been
        // set to false. While it is true the warning is skipped.
        if (!PrefsUtil.getDefaultSharedPreferences(stateContext.applicationContext).getBoolean("KEY_UPLOAD_ONLY_ON_UNMETERED_WIFI_NETWORK", true)) {
          ((gdz) LOG.f().i("com/google/android/apps/betterbug/filebugux/state/WarningState$Companion",
              "shouldWarnMeteredNetwork", 133, "WarningState.kt"))
              .q("Show LargeAttachmentOnMeteredNetwork dialog");
          return this;
        }
        ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/WarningState$Companion",
            "shouldWarnMeteredNetwork", 129, "WarningState.kt"))
            .q("Skip LargeAttachmentOnMeteredNetwork: Upload only on unmetered wifi");
        break;
      }
      default:
        // Reached only if WarningType gains a constant without a case here; all three current
        // constants are handled.
        throw new UnknownCaseException();
    }
    return next();
  }

  @Override
  public final State next() {
    ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/WarningState", "next", 38,
        "WarningState.kt")).t("WarningState.next warning: %s", this.warning);
    // LARGE_ATTACHMENT_ON_METERED_NETWORK is the last check and hands off to FinalState.
    switch (this.warning.ordinal()) {
      case 0:
        return new WarningState(WarningType.MISSING_CONNECTED_DEVICE);
      case 1:
        return new WarningState(WarningType.LARGE_ATTACHMENT_ON_METERED_NETWORK);
      case 2:
        return new FinalState();
      default:
        throw new UnknownCaseException();
    }
  }
}
