/*
 * Decides whether to show the privacy consent step, then hands over to the choose-action step.
 * enter keeps this state only when the user has not turned the notice off, the features controller
 * matches the dialog group, and the report is a new bug or has ccList entries. For those reports,
 * a cross-device check can still skip the notice. Each skip path logs its reason and returns
 * next().
 */
package unnamed;

import android.content.Context;

public final class PrivacyConsentState extends State {

    public static final LoggerFactory logger = LoggerFactory.getLogger("com/google/android/apps/betterbug/filebugux/state/PrivacyConsentState");

    @Override
    public State enter(StateContext context) {
        LogRecord atInfo = logger.atInfo()
                .atSite("com/google/android/apps/betterbug/filebugux/state/PrivacyConsentState", "enter$java_com_google_android_apps_betterbug_filebugux_state_state_external", 23, "PrivacyConsentState.kt");
        atInfo.log("PrivacyConsentState.enter");
        Context applicationContext = context.applicationContext;

        // A missing preference reads as false, so by default the notice stays under consideration.
        if (!PrefsUtil.getPrefs(applicationContext).getBoolean("KEY_DONT_SHOW_PRIVACY_NOTICE", false)) {

            ProfileFeatures profileFeatures = context.featuresController;
            if (profileFeatures.matchesGroup(ProfileFeatures.dialogPredicate)) {
                hzp protoWrapper = context.userInput;

                IssueType issueType = IssueType.forNumber(((IssueReport) protoWrapper.message).issueType);

                IssueType type = issueType == null ? IssueType.UNRECOGNIZED : issueType;
                // An unknown issue type number counts as UNRECOGNIZED, so such a report is shown
                // the notice only when its ccList is non-empty.
                if (type == IssueType.FILE_NEW_BUG || ((IssueReport) protoWrapper.message).ccList.size() != 0) {
                    // The notice is skipped only when the companion-app flag is on, the report is
                    // cross-device and its flow code is not 2; if any of these fails, this state
                    // is kept.
                    if (!CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp()) {
                        return this;
                    }
                    if (!((IssueReport) protoWrapper.message).crossDevice) {
                        return this;
                    }
                    int code = CodeUtil.toCode(((IssueReport) protoWrapper.message).crossDeviceFlow);
                    // A flow code of 2 keeps the notice even for a cross-device report.
                    if (code != 0 && code == 2) {
                        return this;
                    }
                    LogRecord atInfo2 = logger.atInfo()
                            .atSite("com/google/android/apps/betterbug/filebugux/state/PrivacyConsentState$Companion", "shouldShowPrivacyConsent", 56, "PrivacyConsentState.kt");
                    atInfo2.log("Skip Privacy Consent - cross device issue with companion app flow.");
                } else {
                    LogRecord atInfo3 = logger.atInfo()
                            .atSite("com/google/android/apps/betterbug/filebugux/state/PrivacyConsentState$Companion", "shouldShowPrivacyConsent", 50, "PrivacyConsentState.kt");
                    atInfo3.log("Skip Privacy Consent - not a new bug report and no attachments.");
                }
            } else {
                LogRecord atInfo4 = logger.atInfo()
                        .atSite("com/google/android/apps/betterbug/filebugux/state/PrivacyConsentState$Companion", "shouldShowPrivacyConsent", 45, "PrivacyConsentState.kt");
                atInfo4.log("Skip Privacy Consent - disabled by feature flag.");
            }
        } else {
            LogRecord atInfo5 = logger.atInfo()
                    .atSite("com/google/android/apps/betterbug/filebugux/state/PrivacyConsentState$Companion", "shouldShowPrivacyConsent", 41, "PrivacyConsentState.kt");
            atInfo5.log("Skip Privacy Consent - disabled by user preference.");
        }
        // All skip branches reach here after logging their reason.
        return next();
    }

    @Override
    public State next() {
        LogRecord atInfo = logger.atInfo()
                .atSite("com/google/android/apps/betterbug/filebugux/state/PrivacyConsentState", "next", 29, "PrivacyConsentState.kt");
        atInfo.log("PrivacyConsentState.next");
        // Always followed by ChooseActionState in its LOADING form.
        return new ChooseActionState();
    }
}
