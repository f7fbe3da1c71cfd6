/*
 * Runs one check from the submit-validation chain, chosen by the ValidationStep it holds. enter
 * runs that check against the shared StateContext. When the check fails it logs why and returns
 * this same state; otherwise it returns next(), which builds the state for the following step. The
 * steps run in the enum's declared order, from attachment readiness to attachment validity, and
 * after the last one control passes to PrivacyConsentState. Both switches key on ordinal, so the
 * enum's constant order must match the case numbers.
 */
package unnamed;

import java.util.Locale;
import java.util.Set;

public final class ValidateState extends State {
  public static final geb LOG = geb.k("com/google/android/apps/betterbug/filebugux/state/ValidateState");

  /**
   * Selects which check this instance performs; it is fixed at construction.
   */
  public final ValidationStep validation;

  public ValidateState(ValidationStep validationStep) {
    super();
    this.validation = validationStep;
  }

  @Override
  public final State enter(StateContext stateContext) {
    ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/ValidateState",
        "enter$java_com_google_android_apps_betterbug_filebugux_state_state_external", 24, "ValidateState.kt"))
        .t("ValidateState.enter validation: %s", this.validation);
    // Each case either returns this to stop on a failed check or breaks to reach return next() at
    // the end.
    switch (this.validation.ordinal()) {
      case 0: {
        // Any registry entry still marked notReady fails the step; an empty registry passes.
        for (Attachment attachment : (java.util.Collection<Attachment>) stateContext.attachmentRegistry.attachmentsByUri.values()) {
          if (attachment.notReady) {
            ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/ValidateState$Companion",
                "isAttachmentReady", 72, "ValidateState.kt"))
                .q("Attachment not ready for submit");
          } else {
            continue;
          }
          // Reached only for a notReady attachment, since ready ones continue. The first such
          // attachment ends the scan.
          return this;
        }
        break;
      }
      case 1: {
        // Fails only when both hold: no corp account is found and the cross-profile group does not
        // match. Either one alone lets the step pass.
        if (stateContext.googleAccountManager.findCorpAccount() == null &&
            !stateContext.featuresController.matchesGroup(ProfileFeatures.crossProfileRequired)) {
          ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/ValidateState$Companion",
              "isCorpAccountValid", 85, "ValidateState.kt"))
              .q("Corp account not found and external accounts are not allowed");
        } else {
          break;
        }
        return this;
      }
      case 2: {
        // Fails while juk.i returns null for the report's component.
        if (juk.i(stateContext.buganizerComponent) == null) {
          ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/ValidateState$Companion",
              "isComponentValid", 95, "ValidateState.kt"))
              .q("Component information not loaded yet");
        } else {
          break;
        }
        return this;
      }
      case 3: {
        // The problem-area checks apply only when the system-build feature group matches;
        // otherwise the step passes without reading the report.
        if (stateContext.featuresController.matchesGroup(ProfileFeatures.systemBuildFeatures)) {
          hzp userInput = stateContext.userInput;
          IssueReport issueReport = (IssueReport) userInput.b;
          IssueType issueType = IssueType.fromId(issueReport.issueType);
          // fromId returns null for an unknown id, which is read as UNRECOGNIZED, so the
          // comparison never meets null.
          if ((issueType == null ? IssueType.UNRECOGNIZED : issueType) == IssueType.ANDROID_ISSUE) {
            CharSequence charSequence = issueReport.androidCategory;
            if (charSequence.length() == 0) {
              ((gdz) LOG.d().i(
                  "com/google/android/apps/betterbug/filebugux/state/ValidateState$Companion", "isProblemAreaValid",
                  113, "ValidateState.kt")).q("Issue category is not selected");
              return this;
            }
          }
          IssueReport issueReport2 = (IssueReport) userInput.b;
          IssueType issueType2 = IssueType.fromId(issueReport2.issueType);
          // APP_ISSUE needs a non-empty regionName, and ANDROID_ISSUE needs a non-empty androidCategory.
          // Other types pass.
          if ((issueType2 == null ? IssueType.UNRECOGNIZED : issueType2) == IssueType.APP_ISSUE) {
            CharSequence charSequence2 = issueReport2.regionName;
            if (charSequence2.length() == 0) {
              ((gdz) LOG.d().i(
                  "com/google/android/apps/betterbug/filebugux/state/ValidateState$Companion", "isProblemAreaValid",
                  113, "ValidateState.kt")).q("Issue category is not selected");
              return this;
            }
          }
        }
        break;
      }
      case 4: {
        // Reproduce steps are required only when the target-profile group matches or the symptom
        // is in the severe set; any other report passes this step.
        if (!stateContext.featuresController.matchesGroup(ProfileFeatures.noTargetProfilesOrAvailable) &&
            !IssueCatalog.severeSymptoms.contains(stateContext.symptomNameId)) {
          break;
        }
        Set issueTypes = jcw.m(new IssueType[]{IssueType.ANDROID_ISSUE, IssueType.APP_ISSUE});
        hzp userInput = stateContext.userInput;
        IssueType issueType = IssueType.fromId(((IssueReport) userInput.b).issueType);
        // Only ANDROID_ISSUE and APP_ISSUE reports need at least one labelList entry; other types
        // and unknown ids pass.
        if (issueTypes.contains(issueType == null ? IssueType.UNRECOGNIZED : issueType) &&
            ((IssueReport) userInput.b).labelList.size() == 0) {
          ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/ValidateState$Companion",
              "isReproduceStepsValid", 129, "ValidateState.kt"))
              .q("Reproduce steps are not added");
          return this;
        }
        break;
      }
      case 5: {
        hzp userInput = stateContext.userInput;
        // This step reads the report from userInput.l() rather than userInput.b, and calls it
        // again before the second scan.
        IssueReport issueReport = (IssueReport) userInput.l();
        if (issueReport.ccList.size() != 0) {
          for (Attachment element : issueReport.ccList) {
            ((gdz) ((gdz) UserInputUtil.logger.d()).i(
                "com/google/android/apps/betterbug/util/UserInputs", "containsNonGeneratingZeroSizeAttachment", 135,
                "UserInputs.java")).t("attachment=%s", element);
            // An attachment fails only if its size is zero and it is not still generating, so a
            // zero-size file that is still generating passes this scan.
            if (element.fileSize == 0L && !element.generating) {
              ((gdz) ((gdz) UserInputUtil.logger.d()).i("com/google/android/apps/betterbug/util/UserInputs",
                  "containsNonGeneratingZeroSizeAttachment", 138, "UserInputs.java"))
                  .q("Found zero size attachment");
              ((gdz) LOG.d().i(
                  "com/google/android/apps/betterbug/filebugux/state/ValidateState$Companion", "isAttachmentValid",
                  142, "ValidateState.kt")).q("Found non-generating zero size attachment.");
              return this;
            }
          }
        }
        IssueReport issueReport2 = (IssueReport) userInput.l();
        if (issueReport2.ccList.size() != 0) {
          for (Attachment element : issueReport2.ccList) {
            ((gdz) ((gdz) UserInputUtil.logger.d()).i(
                "com/google/android/apps/betterbug/util/UserInputs", "containsTmpAttachment", 121, "UserInputs.java"))
                .t("attachment=%s", element);
            // Lowercasing with Locale.US makes the suffix test case-insensitive whatever the
            // device locale, so a name ending in .TMP is caught too.
            String lowerCase = element.fileName.toLowerCase(Locale.US);
            if (!lowerCase.endsWith(".tmp")) {
              continue;
            }
            ((gdz) ((gdz) UserInputUtil.logger.d()).i("com/google/android/apps/betterbug/util/UserInputs",
                "containsTmpAttachment", 123, "UserInputs.java")).q("Found .tmp file attachment");
            // Only the first .tmp attachment decides; setup-related reports may allow it.
            if (!SetupWizardHolder.instance.get().isSkipTmpAttachmentCheckingEnabled() ||
                !juk.c(((IssueReport) userInput.b).androidCategory, "Setup, Backup, or Restore")) {
              ((gdz) LOG.d().i(
                  "com/google/android/apps/betterbug/filebugux/state/ValidateState$Companion", "isAttachmentValid",
                  149, "ValidateState.kt")).q("Found tmp attachment.");
              return this;
            }
            break;
          }
        }
        break;
      }
      default:
        // All six ValidationStep constants have cases, so this is reached only if the enum gains a
        // constant without a matching case here.
        throw new jqe();
    }
    return next();
  }

  @Override
  public final State next() {
    ((gdz) LOG.d().i("com/google/android/apps/betterbug/filebugux/state/ValidateState", "next", 39,
        "ValidateState.kt")).t("ValidateState.next validation: %s", this.validation);
    // Maps each step to the state for the next ordinal; ATTACHMENT_VALID leads to
    // PrivacyConsentState, which leaves this chain.
    switch (this.validation.ordinal()) {
      case 0:
        return new ValidateState(ValidationStep.CORP_ACCOUNT);
      case 1:
        return new ValidateState(ValidationStep.COMPONENT_VALID);
      case 2:
        return new ValidateState(ValidationStep.PROBLEM_AREA);
      case 3:
        return new ValidateState(ValidationStep.REPRODUCE_STEPS);
      case 4:
        return new ValidateState(ValidationStep.ATTACHMENT_VALID);
      case 5:
        return new PrivacyConsentState();
      default:
        throw new jqe();
    }
  }
}
