/*
 * Builds the text body of an issue report from an IssueReport, either as plain text or as
 * markdown, adding device, build and app details taken from system properties, feature flags and
 * the injected helpers. composeIssueBodyInPlainText is the entry point: it returns an empty string
 * for reports that pass either UserInputUtil eligibility check, hands off to
 * composeIssueBodyInMarkdown when report.markdownMode is set, and otherwise writes plain text.
 * Both builders read the report fields in much the same order and use the same static deciders
 * (hasContactInfo, hasLogData, needsDetailsPrompt). The only instance state is the four final
 * collaborators, and each call starts a fresh StringBuilder. The serial number appears only when
 * the caller does not ask for redaction and the permission and cross-device checks pass.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.os.UserManager;
import android.text.TextUtils;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.util.Optional;

public final class IssueBodyCreator {
   /**
    * Used by both builders to record the redaction flag they were given and each time the serial
    * number is actually written.
    */
   private static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/apps/betterbug/util/IssueBodyCreator");
   /**
    * Source of every localized string in the body, of this app's package name in
    * getPackageDescription, and of the desktop feature check.
    */
   public final Context appContext;
   /**
    * Formats the per-app entries of report.tagList, the version lines for two fixed packages, and
    * looks up this app's own info for getPackageDescription.
    */
   private final AppInfoUtil packageHelper;
   /**
    * Decides whether the serial may be read through hasPhoneStatePermission and supplies it
    * through getSerial.
    */
   private final CustomBuild serialProvider;
   /**
    * Its getNetworkSimOperators list is written through AttachmentAppender near the end of the app
    * section in both formats.
    */
   private final TelephonyInfoInquirer attachmentProvider;

   /**
    * Only stores the injected collaborators. No argument is checked here, so a null collaborator
    * fails later, when a builder first uses it.
    */
   public IssueBodyCreator(@ApplicationContext Context appContext, AppInfoUtil packageHelper, CustomBuild serialProvider, TelephonyInfoInquirer attachmentProvider) {
      this.appContext = appContext;
      this.packageHelper = packageHelper;
      this.serialProvider = serialProvider;
      this.attachmentProvider = attachmentProvider;
   }

   /**
    * Writes "**label** value" with no trailing line break. Callers add either "\\\n" (a markdown
    * hard break) or "\n\n" themselves. For example, label "Id" and value "7" give "**Id** 7".
    */
   public static void appendBoldLine(StringBuilder sb, String label, String value) {
      sb.append(String.format("**%s**", label));
      sb.append(" ");
      sb.append(value);
   }

   /**
    * Returns false for ATTACH_EXISTING reports. For any other type it returns true when
    * expectedText is non-empty, when the component was picked by hand, or when matchesDisplayName
    * does not match expectedText against stepsText. Both builders use it to decide whether to
    * write the contact/component block.
    */
   public static boolean hasContactInfo(IssueReport report) {
      IssueType issueType = IssueType.forNumber(report.issueType);
      // forNumber gives null for numbers with no constant. Mapping null to UNRECOGNIZED keeps the
      // later equality checks null-free. The same pattern repeats wherever the issue type is read.
      if (issueType == null) {
         issueType = IssueType.UNRECOGNIZED;
      }

      if (issueType != IssueType.ATTACH_EXISTING) {
         // The builders check these three conditions again one by one, so that each line of the
         // block is written only when its own condition holds.
         return !report.expectedText.isEmpty() || report.componentManuallySelected || !BuganizerComponent.matchesDisplayName(report.expectedText, report.stepsText);
      } else {
         return false;
      }
   }

   /**
    * Writes nothing unless both the title and the text are non-empty. Otherwise the output is a
    * newline, the title, a newline, the text and a newline.
    */
   public static void appendSectionPlain(StringBuilder sb, TextSection section) {
      if (!section.title.isEmpty() && !section.text.isEmpty()) {
         sb.append('\n');
         sb.append(section.title);
         sb.append('\n');
         sb.append(section.text);
         sb.append("\n");
      }

   }

   /**
    * Same both-non-empty guard as the plain variant, with the output formatted by
    * appendMarkdownSection.
    */
   public static void appendSectionMarkdown(StringBuilder sb, TextSection section) {
      if (!section.title.isEmpty() && !section.text.isEmpty()) {
         appendMarkdownSection(sb, section.title, section.text);
      }

   }

   /**
    * Chooses between two strings depending on whether the device runs in headless system user
    * mode. Both builders call it only when ErrorLogUtil.isAtLeastS is true.
    */
   private static String getHeadlessUserLabel(Context context) {
      if (UserManager.isHeadlessSystemUserMode()) {
         return context.getString(2131953724);
      } else {
         return context.getString(2131952907);
      }
   }

   /**
    * Emits a bold title, then a backslash-newline, which markdown renders as a hard line break,
    * then the body and a blank line that closes the paragraph. For example, title "T" and body "x"
    * give "**T**\\\nx\n\n".
    */
   private static void appendMarkdownSection(StringBuilder sb, String title, String body) {
      sb.append(String.format("**%s**", title));
      sb.append("\\\n");
      sb.append(body);
      sb.append("\n\n");
   }

   /**
    * Both the feature flag and a non-empty logContent are required. With the flag off, a present
    * log is still left out of both formats.
    */
   private static boolean hasLogData(IssueReport report) {
      return FeatureFlags4.isLogContentEnabled() && !report.logContent.isEmpty();
   }

   /**
    * Returns true as soon as region, symptom text, labels, reporter or assignee is non-empty. When
    * all of these are empty, it returns true unless the severity code is 2; with code 2 it returns
    * true only when productName is non-empty. For example, all fields empty, severity code 2 and
    * an empty productName give false. The markdown builder uses this to print the details heading
    * and to decide whether to keep the issue section.
    */
   private static boolean needsDetailsPrompt(IssueReport report) {
      if (report.regionName.isEmpty() && report.symptomText.isEmpty() && report.labelList.isEmpty() && report.reporterName.isEmpty() && report.assigneeName.isEmpty()) {
         int severityCode = CodeUtil.severityValue(report.severity);
         if (severityCode != 0 && severityCode == 2) {
            return !report.productName.isEmpty();
         } else {
            return true;
         }
      } else {
         return true;
      }
   }

   public final String composeIssueBodyInPlainText(IssueReport report, boolean redactSerialNumber) {
      // Either UserInputUtil check passing yields "", so such reports get no generated body in
      // either format.
      if (!UserInputUtil.isSpecialEligible(report) && !UserInputUtil.isSubmittable(report)) {
         // The redaction flag is passed on unchanged when markdown mode is selected.
         if (!report.markdownMode) {
            StringBuilder sb = new StringBuilder();
            // The contact block comes first in plain text. Each of its three lines has its own
            // condition and ends in "\n" or "\n\n".
            if (hasContactInfo(report)) {
               if (!report.expectedText.isEmpty()) {
                  sb.append(this.appContext.getString(2131953070));
                  sb.append(' ');
                  sb.append(report.expectedText);
                  sb.append("\n");
               }

               // The component appears as "bodyText (stepsText)". For example, "Camera (123)".
               if (report.componentManuallySelected || !BuganizerComponent.matchesDisplayName(report.expectedText, report.stepsText)) {
                  sb.append(this.appContext.getString(2131953363));
                  sb.append(' ');
                  sb.append(String.format("%s (%s)", report.bodyText, report.stepsText));
                  sb.append("\n\n");
               }

               // The tracked-issue line takes its name and id from ComponentOverrideHolder, not
               // from the report.
               if (UserInputUtil.isTrackedIssue(report)) {
                  sb.append(this.appContext.getString(2131953622));
                  sb.append(' ');
                  sb.append(String.format("%s (%s)", ComponentOverrideHolder.getComponentName(), ComponentOverrideHolder.getComponentId()));
                  sb.append("\n\n");
               }
            }

            if (report.includeNotice) {
               sb.append(this.appContext.getString(2131951863));
               sb.append("\n\n");
            }

            // The build fingerprint line is followed by a newline plus two spaces and a second
            // reminder string, so the reminder sits indented under the fingerprint.
            if (ExperimentalFeatureFlagsHolder.isRemindDevSettingEnabled()) {
               sb.append(this.appContext.getString(2131952068));
               sb.append(' ');
               sb.append(Build.FINGERPRINT);
               sb.append("\n  ");
               sb.append(this.appContext.getString(2131952067));
            }

            Context context = this.appContext;
            // The hardware id is written only on devices that report the desktop feature, and only
            // when the system property is non-empty.
            if (ProfileFeatures.hasDesktopFeature(context)) {
               String hwId = SystemProperties.get("ro.boot.product.hardware.id");
               if (!TextUtils.isEmpty(hwId)) {
                  sb.append('\n');
                  sb.append(context.getString(2131952587));
                  sb.append(' ');
                  sb.append(hwId);
               }
            }

            logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/util/IssueBodyCreator", "composeIssueBodyInPlainText", 750, "IssueBodyCreator.java").log("redactSerialNumber=%b", redactSerialNumber);
            // The serial is written only when redaction was not requested, READ_PHONE_STATE-style
            // permission is held, and either cross-device reporting is off, the report is not
            // cross-device, or the report allows the serial. For example, with the flag on,
            // crossDeviceReport true and serialNumberAllowed false, the serial is left out.
            if (!redactSerialNumber) {
               CustomBuild serialProvider = this.serialProvider;
               if (serialProvider.hasPhoneStatePermission() && (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReporting() || !report.crossDeviceReport || report.serialNumberAllowed)) {
                  logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/util/IssueBodyCreator", "composeIssueBodyInPlainText", 759, "IssueBodyCreator.java").log("Adding serial number in issue body.");
                  sb.append('\n');
                  sb.append(context.getString(2131953269));
                  sb.append(' ');
                  sb.append(serialProvider.getSerial());
               }
            }

            String revisionNumber = SystemProperties.get("ro.boot.hardware.revision");
            // Both a non-empty revision property and the user guide flag are needed.
            if (!TextUtils.isEmpty(revisionNumber) && ExperimentalFeatureFlagsHolder.isUserGuideEnabled()) {
               sb.append("\n");
               sb.append(context.getString(2131952589));
               sb.append(' ');
               sb.append(revisionNumber);
            }

            DeviceProperties.getBrambleBoard().isPresent();
            // The else-if means at most one of the two fixed panel lines is written.
            if (DeviceProperties.isBoePanelDevice()) {
               sb.append("\n");
               sb.append(context.getString(2131952330));
               sb.append(" G10");
            } else if (DeviceProperties.isCheetahUltrasonic()) {
               sb.append("\n");
               sb.append(context.getString(2131952330));
               sb.append(" dolphin");
            }

            // The SoC line needs both the device check and a non-empty name.
            if (DeviceProperties.isHuskyOrShiba()) {
               String socName = DeviceProperties.getSocName();
               if (!socName.isEmpty()) {
                  sb.append("\n");
                  sb.append(context.getString(2131953332));
                  sb.append(' ');
                  sb.append(socName);
               }
            }

            if (ErrorLogUtil.isAtLeastS()) {
               sb.append("\n");
               sb.append(context.getString(2131952648));
               sb.append(' ');
               sb.append(getHeadlessUserLabel(context));
            }

            // A blank line separates the device lines above from the report fields below.
            sb.append("\n\n");
            // modelName takes precedence. localeName is written only when modelName is empty, so
            // at most one of the two appears.
            if (!report.modelName.isEmpty()) {
               sb.append('\n');
               sb.append(report.modelName);
               sb.append("\n\n");
            } else if (!report.localeName.isEmpty()) {
               sb.append('\n');
               sb.append(report.localeName);
               sb.append("\n\n");
            }

            if (!report.regionName.isEmpty()) {
               sb.append('\n');
               sb.append(context.getString(2131951851));
               sb.append(' ');
               sb.append(report.regionName);
               sb.append("\n\n");
            }

            if (!report.symptomText.isEmpty()) {
               sb.append('\n');
               // The section title switches with FeatureFlags4.isNewFormat.
               sb.append(context.getString(FeatureFlags4.isNewFormat() ? 2131953452 : 2131951832));
               sb.append('\n');
               sb.append(report.symptomText);
               sb.append("\n");
               SymptomNameId symptom = SymptomNameId.fromId(report.symptomId);
               // The symptom name line is added only for an id that maps to a constant other than
               // UNSPECIFIED_SYMPTOM_NAME_ID.
               if (symptom != null && symptom != SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID) {
                  sb.append('\n');
                  sb.append(context.getString(2131952663));
                  sb.append('\n');
                  sb.append(context.getString(IssueCatalog.getSymptomNameRes(symptom)));
                  sb.append("\n");
               }

               AttachmentMessage primary = report.primaryAttachment;
               // A missing primary attachment falls back to the default instance, so its entries
               // are read from that instance rather than from null. The same fallback is used for
               // every attachment read below.
               if (primary == null) {
                  primary = AttachmentMessage.defaultInstance;
               }

               // ConsumerSwitch with mode 13 writes each primary attachment entry under the
               // symptom text. The markdown builder uses other modes for the same entries.
               primary.entries.forEach(new ConsumerSwitch(sb, 13));
               sb.append("\n");
            }

            // The line is written when the date or the OS name is present. The carrier is appended
            // regardless, so an empty carrier leaves trailing spaces. The title depends on
            // isEligibleForAttachments.
            if (!report.happenedDate.isEmpty() || !report.osName.isEmpty()) {
               sb.append(UserInputUtil.isEligibleForAttachments(report) ? context.getString(2131952066) : context.getString(2131953709));
               sb.append('\n');
               sb.append(report.happenedDate);
               sb.append("  ");
               sb.append(report.osName);
               sb.append("  ");
               sb.append(report.carrierName);
               sb.append("\n\n");
            }

            // The list is written only if at least one label passes SwitchablePredicate(17). Every
            // label is then numbered from 1. For example, ["a", "b"] gives "1. a\n2. b\n".
            if (report.labelList.stream().anyMatch(new SwitchablePredicate(17))) {
               sb.append(context.getString(2131953358));
               sb.append('\n');

               for(int i = 0; i < report.labelList.size(); ++i) {
                  sb.append(i + 1);
                  sb.append(". ");
                  sb.append((String)report.labelList.get(i));
                  sb.append('\n');
               }

               sb.append('\n');
            }

            if (!report.reporterName.isEmpty()) {
               sb.append(context.getString(2131952450));
               sb.append('\n');
               sb.append(report.reporterName);
               sb.append("\n\n");
            }

            if (!report.assigneeName.isEmpty()) {
               sb.append(context.getString(2131953002));
               sb.append('\n');
               sb.append(report.assigneeName);
               sb.append("\n\n");
            }

            int reproCode = CodeUtil.frequencyValue(report.frequency);
            // Together the two tests amount to any code other than 2, so code 0 still gets a
            // frequency section.
            if (reproCode == 0 || reproCode != 2) {
               int strId = 2131953185;
               // With the labels flag on, ATTACH_EXISTING reports get an alternate title string.
               // The severity block below does the same.
               if (FeatureFlags4.isAttachExistingLabelsEnabled()) {
                  IssueType issueType = IssueType.forNumber(report.issueType);
                  if (issueType == null) {
                     issueType = IssueType.UNRECOGNIZED;
                  }

                  if (issueType == IssueType.ATTACH_EXISTING) {
                     strId = 2131953186;
                  }
               }

               sb.append(context.getString(strId));
               sb.append('\n');
               int value = CodeUtil.frequencyValue(report.frequency);
               // Code 0 is passed as 1, so an unset frequency is shown with the text for value 1.
               sb.append(UserInputUtil.getReproFrequencyText(context, value == 0 ? 1 : value));
               sb.append("\n\n");
            }

            int severityCode = CodeUtil.severityValue(report.severity);
            // As with frequency, every severity code except 2 writes this section, and code 0 is
            // shown as 1.
            if (severityCode == 0 || severityCode != 2) {
               int strId = 2131953283;
               if (FeatureFlags4.isAttachExistingLabelsEnabled()) {
                  IssueType issueType = IssueType.forNumber(report.issueType);
                  if (issueType == null) {
                     issueType = IssueType.UNRECOGNIZED;
                  }

                  if (issueType == IssueType.ATTACH_EXISTING) {
                     strId = 2131953284;
                  }
               }

               sb.append(context.getString(strId));
               sb.append('\n');
               int value = CodeUtil.severityValue(report.severity);
               sb.append(UserInputUtil.getSeverityText(context, value == 0 ? 1 : value));
               sb.append("\n\n");
            }

            if (!report.productName.isEmpty()) {
               sb.append(context.getString(2131951713));
               sb.append('\n');
               sb.append(report.productName);
               sb.append("\n\n");
            }

            IssueType issueType = IssueType.forNumber(report.issueType);
            if (issueType == null) {
               issueType = IssueType.UNRECOGNIZED;
            }

            // Only cross-device reports get the history, the cross-device symptom, and then the
            // primary and secondary attachment entries, written through ConsumerSwitch modes 14
            // and 15.
            if (issueType.equals(IssueType.CROSS_DEVICE_ISSUE)) {
               if (report.historyList.size() > 0) {
                  sb.append(context.getString(2131952170));
                  sb.append('\n');
                  sb.append(ErrorLogUtil.formatHistory(report.historyList));
                  sb.append("\n\n");
               }

               SymptomNameId crossDeviceSymptom = SymptomNameId.fromId(report.crossDeviceSymptomId);
               if (crossDeviceSymptom != null && crossDeviceSymptom != SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID) {
                  sb.append('\n');
                  sb.append(context.getString(2131952169));
                  sb.append('\n');
                  sb.append(context.getString(IssueCatalog.getSymptomNameRes(crossDeviceSymptom)));
                  sb.append("\n");
               }

               AttachmentMessage attachment = report.primaryAttachment;
               if (attachment == null) {
                  attachment = AttachmentMessage.defaultInstance;
               }

               attachment.entries.forEach(new ConsumerSwitch(sb, 14));
               sb.append("\n");
               attachment = report.secondaryAttachment;
               if (attachment == null) {
                  attachment = AttachmentMessage.defaultInstance;
               }

               attachment.entries.forEach(new ConsumerSwitch(sb, 15));
               sb.append("\n");
            }

            if (!report.footerText.isEmpty()) {
               sb.append(context.getString(2131952197));
               sb.append('\n');
               sb.append(report.footerText);
               sb.append("\n\n");
            }

            if (!report.tagList.isEmpty()) {
               sb.append(context.getString(2131951847));
               sb.append('\n');

               // Each tag is rendered by toHtmlString and followed by a blank line, with one extra
               // newline after the whole list.
               for (AppInfo appInfo : (Iterable<AppInfo>) report.tagList) {
                  sb.append(this.packageHelper.toHtmlString(appInfo));
                  sb.append("\n\n");
               }

               sb.append('\n');
            }

            if (!report.ownerName.isEmpty()) {
               sb.append(context.getString(2131953132));
               sb.append('\n');
               sb.append(report.ownerName);
               sb.append("\n\n");
            }

            sb.append(context.getString(2131952211));
            sb.append('\n');
            AppInfoUtil packageHelper = this.packageHelper;
            // The version lines of two fixed packages are always written, each followed by a blank
            // line.
            sb.append(packageHelper.toStringFromPackage("com.google.android.gms"));
            sb.append("\n\n");
            sb.append(packageHelper.toStringFromPackage("com.google.android.webview"));
            sb.append("\n\n");
            // AttachmentAppender in mode 11 writes each network SIM operator entry; the markdown
            // builder uses mode 10.
            this.attachmentProvider.getNetworkSimOperators().forEach(new AttachmentAppender(this, sb, 11));
            // componentId is decoded with frequencyValue. Codes 4 and 7 add the reboot timestamp
            // here and also pick the closing notice below.
            int componentCode = CodeUtil.frequencyValue(report.componentId);
            if (componentCode == 4 || componentCode == 7) {
               sb.append(context.getString(2131953152));
               sb.append(' ');
               sb.append(TimeToTextUtil.getTimestampText(RebootControl.isUserRebootTimestampInLocalTime()));
               sb.append("\n\n");
            }

            sb.append(context.getString(2131952525));
            // The app's own install type and version are appended after this string only when the
            // category selector flag is on.
            if (ExperimentalFeatureFlagsHolder.isShowIssueCategorySelectorEnabled()) {
               sb.append(" ");
               sb.append(this.getPackageDescription());
            }

            String fileName = ExperimentalFeatureFlagsHolder.getBugreportWithTraceFileNamePath();
            if (!fileName.isEmpty()) {
               sb.append('\n');
               sb.append(fileName);
            }

            componentCode = CodeUtil.frequencyValue(report.componentId);
            // This chain writes at most one closing notice: the first match among codes 4, 7 and
            // 6, a thermal warning, a manual report, or setup backup/restore.
            if (componentCode == 4) {
               sb.append("\n\n");
               sb.append(context.getString(2131952327, context.getString(2131951854)));
            } else if (componentCode == 7) {
               sb.append("\n\n");
               sb.append(context.getString(2131952326, context.getString(2131951854)));
            } else if (componentCode == 6) {
               sb.append("\n\n");
               sb.append(context.getString(2131951714));
            } else if (UserInputUtil.hasThermalWarning(report)) {
               sb.append("\n\n");
               sb.append(context.getString(2131952316, context.getString(2131951854)));
               // Under a thermal warning, version code 3 adds a fixed line and code 4 adds a line
               // built from targetText. Other codes add nothing.
               int versionCode = ErrorLogUtil.decodeEnum(report.versionId);
               if (versionCode == 3) {
                  sb.append("\n\n");
                  sb.append(context.getString(2131952314));
               } else if (versionCode == 4) {
                  sb.append("\n\n");
                  sb.append(context.getString(2131952313, report.targetText));
               }
            } else if (UserInputUtil.isManualReport(report)) {
               sb.append("\n\n");
               sb.append(context.getString(2131952311, context.getString(2131951854), context.getString(2131951831)));
            } else if (UserInputUtil.isSetupBackupOrRestore(context, report)) {
               sb.append("\n\n");
               sb.append(context.getString(2131953181, context.getString(2131951854), context.getString(2131953061)));
            }

            // The follow-up detail sentence is added only when the follow-up flag is set and the
            // detail text is non-empty.
            if (report.showFollowUp) {
               sb.append("\n\n");
               sb.append(context.getString(2131953071, context.getString(2131951854)));
               if (!report.followUpDetail.isEmpty()) {
                  sb.append(" ");
                  sb.append(context.getString(2131953072, report.followUpDetail));
               }
            }

            // The raw log goes last and has no trailing newline.
            if (hasLogData(report)) {
               sb.append('\n');
               sb.append(context.getString(2131952325));
               sb.append('\n');
               sb.append(report.logContent);
            }

            return sb.toString();
         } else {
            return this.composeIssueBodyInMarkdown(report, redactSerialNumber);
         }
      } else {
         return "";
      }
   }

   /**
    * Writes, in this order: an optional attribution line, the notice, an issue section, a device
    * section, and a final section with contact, build, app and closing details, plus the log when
    * present. "---" rules separate the parts. Each of the first two sections can be skipped as a
    * whole.
    */
   final String composeIssueBodyInMarkdown(IssueReport report, boolean redactSerialNumber) {
      StringBuilder sb = new StringBuilder();
      int categoryCode = ErrorLogUtil.issueTypeFromNumber(report.issueCategory);
      Optional attributionOpt;
      // Category codes 0, 1 and 2 never get an attribution. For other codes, the name comes from
      // ownerName, or else from the first tag's name, and the attribution is empty when both are
      // missing.
      if (categoryCode != 2 && categoryCode != 0 && categoryCode != 1) {
         Optional btOpt;
         if (!report.ownerName.isEmpty()) {
            btOpt = Optional.of(report.ownerName);
         } else if (!report.tagList.isEmpty()) {
            btOpt = Optional.of(((AppInfo)report.tagList.get(0)).name);
         } else {
            btOpt = Optional.empty();
         }

         if (btOpt.isEmpty()) {
            attributionOpt = Optional.empty();
         } else {
            String appName = this.appContext.getString(2131951854);
            int code = ErrorLogUtil.issueTypeFromNumber(report.issueCategory);
            // Category code 0 is passed as 1 when picking the type name.
            String typeStr = UserInputUtil.getIssueTypeName(code == 0 ? 1 : code);
            attributionOpt = Optional.of(this.appContext.getString(2131952600, appName, typeStr, btOpt.get()));
         }
      } else {
         attributionOpt = Optional.empty();
      }

      // ConsumerSwitch with mode 16 writes the attribution text only when the Optional holds one.
      attributionOpt.ifPresent(new ConsumerSwitch(sb, 16));
      if (report.includeNotice) {
         sb.append("#### ");
         sb.append(this.appContext.getString(2131952598));
         sb.append("\n\n");
         sb.append(String.format("*%s*", this.appContext.getString(2131951863)));
         sb.append("\n\n");
      }

      sb.append("---\n\n");
      issueSection: {
         // The issue section is skipped only when model, locale, log data and the details prompt
         // are all absent, and the report is either not cross-device, or cross-device with no
         // history, no secondary entries and a crossDeviceSymptomId of at most 0. For example, a
         // cross-device report whose only content is one history item keeps the section.
         if (report.modelName.isEmpty() && report.localeName.isEmpty() && !hasLogData(report) && !needsDetailsPrompt(report)) {
            IssueType issueType = IssueType.forNumber(report.issueType);
            if (issueType == null) {
               issueType = IssueType.UNRECOGNIZED;
            }

            if (!issueType.equals(IssueType.CROSS_DEVICE_ISSUE)) {
               break issueSection;
            }

            if (report.historyList.size() <= 0) {
               AttachmentMessage secondary = report.secondaryAttachment;
               if ((secondary == null ? AttachmentMessage.defaultInstance : secondary).entries.size() <= 0 && report.crossDeviceSymptomId <= 0) {
                  break issueSection;
               }
            }
         }

         Context context = this.appContext;
         sb.append("### ");
         sb.append(context.getString(2131952602));
         sb.append("\n\n");
         if (!report.modelName.isEmpty()) {
            sb.append("#### ");
            sb.append(context.getString(2131952595));
            sb.append("\n\n");
            sb.append(report.modelName);
            sb.append("\n\n");
         } else if (!report.localeName.isEmpty()) {
            sb.append("#### ");
            sb.append(context.getString(2131952597));
            sb.append("\n\n");
            sb.append(report.localeName);
            sb.append("\n\n");
         }

         // Only a heading is written here. The log text itself is appended at the very end inside
         // a code fence.
         if (hasLogData(report)) {
            sb.append("#### ");
            sb.append(context.getString(2131952594));
            sb.append("\n\n");
         }

         if (needsDetailsPrompt(report)) {
            sb.append("#### ");
            sb.append(context.getString(2131952601));
            sb.append("\n\n");
         }

         if (!report.regionName.isEmpty()) {
            appendMarkdownSection(sb, context.getString(2131951851), report.regionName);
         }

         if (!report.symptomText.isEmpty()) {
            appendMarkdownSection(sb, context.getString(FeatureFlags4.isNewFormat() ? 2131953452 : 2131951832), report.symptomText);
            SymptomNameId symptom = SymptomNameId.fromId(report.symptomId);
            if (symptom != null && symptom != SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID) {
               appendMarkdownSection(sb, context.getString(2131952663), context.getString(IssueCatalog.getSymptomNameRes(symptom)));
            }

            AttachmentMessage primary = report.primaryAttachment;
            if (primary == null) {
               primary = AttachmentMessage.defaultInstance;
            }

            // Primary entries use ConsumerSwitch mode 17 in markdown.
            primary.entries.forEach(new ConsumerSwitch(sb, 17));
         }

         IssueType issueType = IssueType.forNumber(report.issueType);
         if (issueType == null) {
            issueType = IssueType.UNRECOGNIZED;
         }

         if (issueType.equals(IssueType.CROSS_DEVICE_ISSUE)) {
            if (report.historyList.size() > 0) {
               appendMarkdownSection(sb, context.getString(2131952170), ErrorLogUtil.formatHistory(report.historyList));
            }

            SymptomNameId crossDeviceSymptom = SymptomNameId.fromId(report.crossDeviceSymptomId);
            if (crossDeviceSymptom != null && crossDeviceSymptom != SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID) {
               appendMarkdownSection(sb, context.getString(2131952169), context.getString(IssueCatalog.getSymptomNameRes(crossDeviceSymptom)));
            }

            AttachmentMessage attachment = report.primaryAttachment;
            if (attachment == null) {
               attachment = AttachmentMessage.defaultInstance;
            }

            // Cross-device primary and secondary entries use modes 18 and 19.
            attachment.entries.forEach(new ConsumerSwitch(sb, 18));
            attachment = report.secondaryAttachment;
            if (attachment == null) {
               attachment = AttachmentMessage.defaultInstance;
            }

            attachment.entries.forEach(new ConsumerSwitch(sb, 19));
         }

         // The label filter here is SwitchablePredicate(15), while the plain-text builder uses 17.
         // As there, every label is numbered once any one passes.
         if (report.labelList.stream().anyMatch(new SwitchablePredicate(15))) {
            sb.append(String.format("**%s**", context.getString(2131953358)));
            sb.append("\n");

            for(int i = 0; i < report.labelList.size(); ++i) {
               sb.append(i + 1);
               sb.append(". ");
               sb.append((String)report.labelList.get(i));
               sb.append('\n');
            }

            sb.append('\n');
         }

         if (!report.reporterName.isEmpty()) {
            appendMarkdownSection(sb, context.getString(2131952450), report.reporterName);
         }

         if (!report.assigneeName.isEmpty()) {
            appendMarkdownSection(sb, context.getString(2131953002), report.assigneeName);
         }

         int severityCode = CodeUtil.severityValue(report.severity);
         if (severityCode == 0 || severityCode != 2) {
            int strId = 2131953283;
            if (FeatureFlags4.isAttachExistingLabelsEnabled()) {
               IssueType currentType = IssueType.forNumber(report.issueType);
               if (currentType == null) {
                  currentType = IssueType.UNRECOGNIZED;
               }

               if (currentType == IssueType.ATTACH_EXISTING) {
                  strId = 2131953284;
               }
            }

            String severityTitle = context.getString(strId);
            int code = CodeUtil.severityValue(report.severity);
            appendMarkdownSection(sb, severityTitle, UserInputUtil.getSeverityText(context, code == 0 ? 1 : code));
         }

         if (!report.productName.isEmpty()) {
            // The product text is trimmed before both the heading test and the output.
            String productText = report.productName.trim();
            // Text that starts with a markdown heading is not put behind a line break marker.
            if (productText.trim().startsWith("#")) {
               sb.append(String.format("**%s**", context.getString(2131951713)));
               sb.append("\n");
               sb.append(productText);
               sb.append("\n\n");
            } else {
               appendMarkdownSection(sb, context.getString(2131951713), productText);
            }
         }

         sb.append("---\n\n");
      }

      deviceSection: {
         // The device section is skipped only when the date and the OS name are empty, the
         // frequency code is exactly 2, and the component code is neither 4 nor 7. For example, an
         // empty date and OS name, frequency 2 and component 4 still write the section, so the
         // reboot time is shown.
         if (report.happenedDate.isEmpty() && report.osName.isEmpty()) {
            int reproCode = CodeUtil.frequencyValue(report.frequency);
            if (reproCode != 0 && reproCode == 2) {
               int componentCode = CodeUtil.frequencyValue(report.componentId);
               if (componentCode != 4 && componentCode != 7) {
                  break deviceSection;
               }
            }
         }

         Context context = this.appContext;
         sb.append("### ");
         sb.append(context.getString(2131952603));
         sb.append("\n\n#### ");
         sb.append(context.getString(2131952599));
         sb.append("\n\n");
         int componentCode = CodeUtil.frequencyValue(report.componentId);
         if (componentCode == 4 || componentCode == 7) {
            appendMarkdownSection(sb, context.getString(2131953152), TimeToTextUtil.getTimestampText(RebootControl.isUserRebootTimestampInLocalTime()));
         }

         if (!report.happenedDate.isEmpty() || !report.osName.isEmpty()) {
            // Eligible reports get the value on the same line as the bold title. Others get it on
            // the next line through appendMarkdownSection. The value joins the date, OS name and
            // carrier with two spaces.
            if (UserInputUtil.isEligibleForAttachments(report)) {
               appendBoldLine(sb, context.getString(2131952066), String.format("%s  %s  %s", report.happenedDate, report.osName, report.carrierName));
               sb.append("\n\n");
            } else {
               appendMarkdownSection(sb, context.getString(2131953709), String.format("%s  %s  %s", report.happenedDate, report.osName, report.carrierName));
            }
         }

         int reproCode = CodeUtil.frequencyValue(report.frequency);
         // As in plain text, any frequency code except 2 writes this section, and code 0 is shown
         // as 1.
         if (reproCode == 0 || reproCode != 2) {
            int strId = 2131953185;
            if (FeatureFlags4.isAttachExistingLabelsEnabled()) {
               IssueType issueType = IssueType.forNumber(report.issueType);
               if (issueType == null) {
                  issueType = IssueType.UNRECOGNIZED;
               }

               if (issueType == IssueType.ATTACH_EXISTING) {
                  strId = 2131953186;
               }
            }

            String reproTitle = context.getString(strId);
            int value = CodeUtil.frequencyValue(report.frequency);
            appendMarkdownSection(sb, reproTitle, UserInputUtil.getReproFrequencyText(context, value == 0 ? 1 : value));
         }

         sb.append("---\n\n");
      }

      // The final section heading is always written, even when the two sections above were
      // skipped.
      sb.append("### ");
      Context context = this.appContext;
      sb.append(context.getString(2131952604));
      sb.append("\n\n");
      if (hasContactInfo(report)) {
         sb.append("#### ");
         sb.append(context.getString(2131952593));
         sb.append("\n\n");
         // hasPrevious records whether a contact line has already been written, so the "\\\n"
         // break goes only between lines. For example, with only the component and tracked lines
         // present, a single break separates them.
         boolean hasPrevious;
         if (!report.expectedText.isEmpty()) {
            appendBoldLine(sb, context.getString(2131953070), report.expectedText);
            hasPrevious = true;
         } else {
            hasPrevious = false;
         }

         if (report.componentManuallySelected || !BuganizerComponent.matchesDisplayName(report.expectedText, report.stepsText)) {
            if (hasPrevious) {
               sb.append("\\\n");
            }

            appendBoldLine(sb, context.getString(2131953363), String.format("%s (%s)", report.bodyText, report.stepsText));
            hasPrevious = true;
         }

         if (UserInputUtil.isTrackedIssue(report)) {
            if (hasPrevious) {
               sb.append("\\\n");
            }

            appendBoldLine(sb, context.getString(2131953622), String.format("%s (%s)", ComponentOverrideHolder.getComponentName(), ComponentOverrideHolder.getComponentId()));
         }

         sb.append("\n\n");
      }

      sb.append("#### ");
      sb.append(context.getString(2131952592));
      sb.append("\n\n");
      // After the first line, each build detail line is preceded by "\\\n", so the lines render as
      // one paragraph with hard breaks.
      if (ExperimentalFeatureFlagsHolder.isRemindDevSettingEnabled()) {
         appendBoldLine(sb, context.getString(2131952068), Build.FINGERPRINT);
         sb.append("\\\n");
         sb.append(String.format("*%s*", context.getString(2131952067)));
      }

      if (ProfileFeatures.hasDesktopFeature(context)) {
         String hwId = SystemProperties.get("ro.boot.product.hardware.id");
         if (!TextUtils.isEmpty(hwId)) {
            sb.append("\\\n");
            appendBoldLine(sb, context.getString(2131952587), hwId);
         }
      }

      logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/util/IssueBodyCreator", "composeIssueBodyInMarkdown", 398, "IssueBodyCreator.java").log("redactSerialNumber=%b", redactSerialNumber);
      // The serial rule is the same as in plain text: not redacted, permission held, and the
      // cross-device checks pass.
      if (!redactSerialNumber) {
         CustomBuild serialProvider = this.serialProvider;
         if (serialProvider.hasPhoneStatePermission() && (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReporting() || !report.crossDeviceReport || report.serialNumberAllowed)) {
            logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/util/IssueBodyCreator", "composeIssueBodyInMarkdown", 407, "IssueBodyCreator.java").log("Adding serial number in issue body.");
            sb.append("\\\n");
            appendBoldLine(sb, context.getString(2131953269), serialProvider.getSerial());
         }
      }

      String revisionNumber = SystemProperties.get("ro.boot.hardware.revision");
      if (!TextUtils.isEmpty(revisionNumber) && ExperimentalFeatureFlagsHolder.isUserGuideEnabled()) {
         sb.append("\\\n");
         appendBoldLine(sb, context.getString(2131952589), revisionNumber);
      }

      DeviceProperties.getBrambleBoard().isPresent();
      // At most one of the two fixed panel lines is written, as in plain text.
      if (DeviceProperties.isBoePanelDevice()) {
         sb.append("\\\n");
         appendBoldLine(sb, context.getString(2131952330), "G10");
      } else if (DeviceProperties.isCheetahUltrasonic()) {
         sb.append("\\\n");
         appendBoldLine(sb, context.getString(2131952330), "dolphin");
      }

      if (DeviceProperties.isHuskyOrShiba()) {
         String socName = DeviceProperties.getSocName();
         if (!socName.isEmpty()) {
            sb.append("\\\n");
            appendBoldLine(sb, context.getString(2131953332), socName);
         }
      }

      if (ErrorLogUtil.isAtLeastS()) {
         sb.append("\\\n");
         appendBoldLine(sb, context.getString(2131952648), getHeadlessUserLabel(context));
      }

      // The footer, tags and owner each start with a blank line so that they form separate
      // paragraphs after the build lines.
      if (!report.footerText.isEmpty()) {
         sb.append("\n\n");
         appendMarkdownSection(sb, context.getString(2131952197), report.footerText);
      }

      if (!report.tagList.isEmpty()) {
         sb.append("\n\n");
         sb.append(String.format("**%s**", context.getString(2131951847)));
         sb.append("\\\n");

         // Tags use the markdown rendering from packageHelper, and each is followed by a blank
         // line.
         for (AppInfo info : (Iterable<AppInfo>) report.tagList) {
            sb.append(this.packageHelper.toMarkdownString(info));
            sb.append("\n\n");
         }
      }

      if (!report.ownerName.isEmpty()) {
         sb.append("\n\n");
         appendMarkdownSection(sb, context.getString(2131953132), report.ownerName);
      }

      sb.append("\n\n");
      sb.append(String.format("**%s**", context.getString(2131952211)));
      sb.append("\\\n");
      AppInfoUtil packageHelper = this.packageHelper;
      sb.append(packageHelper.toStringInMarkdownFromPackage("com.google.android.gms"));
      sb.append("\n\n");
      sb.append(packageHelper.toStringInMarkdownFromPackage("com.google.android.webview"));
      sb.append("\n\n");
      // AttachmentAppender in mode 10 writes the operator entries in markdown form.
      this.attachmentProvider.getNetworkSimOperators().forEach(new AttachmentAppender(this, sb, 10));
      sb.append("---\n\n");
      // The bold closing title carries the same optional package description as in plain text.
      sb.append(String.format("**%s**", context.getString(2131952525)));
      if (ExperimentalFeatureFlagsHolder.isShowIssueCategorySelectorEnabled()) {
         sb.append(" ");
         sb.append(this.getPackageDescription());
      }

      String fileName = ExperimentalFeatureFlagsHolder.getBugreportWithTraceFileNamePath();
      if (!fileName.isEmpty()) {
         sb.append("\\\n");
         sb.append(fileName);
      }

      int componentCode = CodeUtil.frequencyValue(report.componentId);
      // This is the same one-notice chain as in plain text, but each line is joined with "\\\n"
      // instead of blank lines.
      if (componentCode == 4) {
         sb.append("\\\n");
         sb.append(context.getString(2131952327, context.getString(2131951854)));
      } else if (componentCode == 7) {
         sb.append("\\\n");
         sb.append(context.getString(2131952326, context.getString(2131951854)));
      } else if (componentCode == 6) {
         sb.append("\\\n");
         sb.append(context.getString(2131951714));
      } else if (UserInputUtil.hasThermalWarning(report)) {
         sb.append("\\\n");
         sb.append(context.getString(2131952316, context.getString(2131951854)));
         int versionCode = ErrorLogUtil.decodeEnum(report.versionId);
         if (versionCode == 3) {
            sb.append("\\\n");
            sb.append(context.getString(2131952314));
         } else if (versionCode == 4) {
            sb.append("\\\n");
            sb.append(context.getString(2131952313, report.targetText));
         }
      } else if (UserInputUtil.isManualReport(report)) {
         sb.append("\\\n");
         sb.append(context.getString(2131952311, context.getString(2131951854), context.getString(2131951831)));
      } else if (UserInputUtil.isSetupBackupOrRestore(context, report)) {
         sb.append("\\\n");
         sb.append(context.getString(2131953181, context.getString(2131951854), context.getString(2131953061)));
      }

      // The follow-up detail is appended on the same line, after a space, only when it is
      // non-empty.
      if (report.showFollowUp) {
         sb.append("\\\n");
         sb.append(context.getString(2131953071, context.getString(2131951854)));
         if (!report.followUpDetail.isEmpty()) {
            sb.append(" ");
            sb.append(context.getString(2131953072, report.followUpDetail));
         }
      }

      if (hasLogData(report)) {
         // The log gets its own heading and is wrapped in a ``` fence, so its content is shown
         // verbatim.
         sb.append("\n\n### ");
         sb.append(context.getString(2131952596));
         sb.append("\n\n");
         sb.append(context.getString(2131952325));
         sb.append("\n```\n");
         sb.append(report.logContent);
         sb.append("\n```\n");
      }

      return sb.toString();
   }

   /**
    * Describes this app's own package. It returns "" when packageHelper finds no info for it.
    * Otherwise it picks an install type, checking an updated system app first, then a system app,
    * then anything else, and formats that type with the version name and the name of the
    * ENVIRONMENT constant.
    */
   final String getPackageDescription() {
      AppInfoUtil packageHelper = this.packageHelper;
      Context context = this.appContext;
      AppInfo appInfo = packageHelper.getAppInfo(context.getPackageName());
      if (appInfo == null) {
         return "";
      }

      String installType;
      if (packageHelper.isUpdatedSystemApp(appInfo)) {
         installType = context.getString(2131951858);
      } else if (packageHelper.isSystemApp(appInfo)) {
         installType = context.getString(2131951856);
      } else {
         installType = context.getString(2131951857);
      }

      return context.getString(2131953686, installType, appInfo.versionName, EnvironmentConfig.ENVIRONMENT.name());
   }
}
