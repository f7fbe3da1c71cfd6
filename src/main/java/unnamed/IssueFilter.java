/*
 * A Predicate whose test is chosen by kind, checking drafts, reports, timed events, companion
 * devices or attachments against the two stored objects. Kinds 0, 4 and 5 compare a stored label
 * with a localized category or symptom name resolved from an id. When that lookup gives null they
 * fall back to the unspecified id. Kinds 6, 7 and the default need an active, non-dismissed report
 * whose source key and path match. The two constructors take first and second in opposite orders.
 * The combinator methods use the Predicate defaults for every kind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class IssueFilter implements Predicate {
    private final int kind;
    public final Object first;
    public final Object second;

    /**
     * Takes first, then second, which the test branches read as their comparison values.
     */
    public IssueFilter(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                IssueCategory issueCategory = IssueCategory.fromId(((BugReportDraft2) obj).kind);
                // An unknown category id falls back to the unspecified id, so such drafts are
                // compared with the unspecified category's name.
                return TextUtils.equals((CharSequence) this.second, ((UploadHelper) this.first).context.getString(IssueCatalog.getCategoryNameRes(issueCategory == null ? IssueCategory.UNSPECIFIED_ISSUE_CATEGORY_NAME_ID : issueCategory)));
            case 1:
                IssueReport issueReport = (IssueReport) obj;
                // Matches special reports whose sourceKey equals first and whose filePath equals
                // second. Active and dismissed are not checked in this branch.
                return UserInputUtil.isSpecialReport(issueReport) && issueReport.sourceKey.equals(this.first) && issueReport.filePath.equals(this.second);
            case 2:
                TimedEventMessage timedEventMessage = (TimedEventMessage) obj;
                boolean z = true;
                // An empty list counts as a match, so a message with both lists empty passes.
                // Primary events are checked against second and secondary events against first,
                // and both checks must hold.
                boolean anyMatch = timedEventMessage.primaryEvents.size() == 0 || timedEventMessage.primaryEvents.stream().anyMatch(new PredicateSwitch(this.second, 5));
                if (timedEventMessage.secondaryEvents.size() != 0 && !timedEventMessage.secondaryEvents.stream().anyMatch(new PredicateSwitch(this.first, 6))) {
                    z = false;
                }
                if (!anyMatch || !z) {
                    return false;
                }
                return true;
            case 3:
                String str = ((CompanionDevice) obj).companionApp;
                CrossDeviceIssueUtil.logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/util/CrossDeviceIssueUtil", "hasCompanionAppSupportingBugReportRequestedIntent", 359, "CrossDeviceIssueUtil.java").log("hasCompanionAppSupportingBugReportRequestedIntent");
                Context context = (Context) this.first;
                PackageManager packageManager = context.getPackageManager();
                // Restricting the intent to the companion app's package means a non-empty result
                // shows that this package handles the action.
                Intent intent = new Intent("com.google.android.apps.betterbug.intent.COMPANION_APP_BUGREPORT_REQUESTED");
                intent.setPackage(str);
                List<ResolveInfo> arrayList = new ArrayList<>();
                // In the cross-profile case the query runs for the target user only when
                // INTERACT_ACROSS_USERS is granted (0). Without it the list stays empty and the
                // test returns false.
                if (((ProfileFeatures) this.second).isCrossProfileAvailable()) {
                    CrossDeviceIssueUtil.logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/util/CrossDeviceIssueUtil", "hasCompanionAppSupportingBugReportRequestedIntent", 367, "CrossDeviceIssueUtil.java").log("hasCompanionAppSupportingBugReportRequestedIntent, app is running in work profile");
                    if (PermissionUtil.checkSelfPermission(context, "android.permission.INTERACT_ACROSS_USERS") == 0) {
                        CrossDeviceIssueUtil.logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/util/CrossDeviceIssueUtil", "hasCompanionAppSupportingBugReportRequestedIntent", 371, "CrossDeviceIssueUtil.java").log("hasCompanionAppSupportingBugReportRequestedIntent, queryIntentActivitiesAsUser, intent action = %s, intent package = %s, user handle = %s", intent.getAction(), intent.getPackage(), BugReportIntents3.getTargetUserHandle(context));
                        arrayList = packageManager.queryIntentActivitiesAsUser(intent, 0, BugReportIntents3.getTargetUserHandle(context));
                    }
                } else {
                    CrossDeviceIssueUtil.logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/util/CrossDeviceIssueUtil", "hasCompanionAppSupportingBugReportRequestedIntent", 380, "CrossDeviceIssueUtil.java").log("hasCompanionAppSupportingBugReportRequestedIntent, app is not running in work profile, queryIntentActivities, intent action = %s, intent package = %s", intent.getAction(), intent.getPackage());
                    // Flags of 0 apply no extra filtering to the activity query.
                    arrayList = packageManager.queryIntentActivities(intent, 0);
                }
                CrossDeviceIssueUtil.logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/util/CrossDeviceIssueUtil", "hasCompanionAppSupportingBugReportRequestedIntent", 386, "CrossDeviceIssueUtil.java").log("hasCompanionAppSupportingBugReportRequestedIntent, resolveInfos.isEmpty() = %b", Boolean.valueOf(arrayList.isEmpty()));
                return arrayList.isEmpty() ? false : true;
            case 4:
                SymptomNameId symptom = SymptomNameId.fromId(((AttachmentWrapper) obj).code);
                // A null symptom from fromId falls back to the unspecified symptom. The resolved
                // name is compared with equals, so a null second never matches.
                return ((Context) this.first).getString(IssueCatalog.getSymptomNameRes(symptom == null ? SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID : symptom)).equals(this.second);
            case 5:
                IssueCategory issueCategory2 = IssueCategory.fromId(((BugReportDraft2) obj).kind);
                // Same check as kind 0, but the name is resolved through a Resources object
                // instead of the owner's context.
                return TextUtils.equals((CharSequence) this.second, ((Resources) this.first).getString(IssueCatalog.getCategoryNameRes(issueCategory2 == null ? IssueCategory.UNSPECIFIED_ISSUE_CATEGORY_NAME_ID : issueCategory2)));
            case 6:
                IssueReport issueReport2 = (IssueReport) obj;
                // Needs an active, non-dismissed report that uses the alternate path, with
                // sourceKey equal to first and altFilePath equal to second. A null first throws
                // NullPointerException.
                return issueReport2.active && ((String) this.first).equals(issueReport2.sourceKey) && !issueReport2.dismissed && ((String) this.second).equals(issueReport2.altFilePath) && issueReport2.usesAltPath;
            case 7:
                IssueReport issueReport3 = (IssueReport) obj;
                // Like kind 6, but compares filePath and ignores usesAltPath.
                return issueReport3.active && ((String) this.first).equals(issueReport3.sourceKey) && !issueReport3.dismissed && ((String) this.second).equals(issueReport3.filePath);
            default:
                IssueReport issueReport4 = (IssueReport) obj;
                // Like kind 7, but the report must also be flagged.
                return issueReport4.active && ((String) this.first).equals(issueReport4.sourceKey) && !issueReport4.dismissed && ((String) this.second).equals(issueReport4.filePath) && issueReport4.flagged;
        }
    }

    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        // Each branch returns the Predicate default, so and, negate and or behave the same for
        // every kind and rely on test for the real check.
        switch (this.kind) {
            case 0:
                return Predicate.super.and(predicate);
            case 1:
                return Predicate.super.and(predicate);
            case 2:
                return Predicate.super.and(predicate);
            case 3:
                return Predicate.super.and(predicate);
            case 4:
                return Predicate.super.and(predicate);
            case 5:
                return Predicate.super.and(predicate);
            case 6:
                return Predicate.super.and(predicate);
            case 7:
                return Predicate.super.and(predicate);
            default:
                return Predicate.super.and(predicate);
        }
    }

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            case 2:
                return Predicate.super.negate();
            case 3:
                return Predicate.super.negate();
            case 4:
                return Predicate.super.negate();
            case 5:
                return Predicate.super.negate();
            case 6:
                return Predicate.super.negate();
            case 7:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return Predicate.super.or(predicate);
            case 1:
                return Predicate.super.or(predicate);
            case 2:
                return Predicate.super.or(predicate);
            case 3:
                return Predicate.super.or(predicate);
            case 4:
                return Predicate.super.or(predicate);
            case 5:
                return Predicate.super.or(predicate);
            case 6:
                return Predicate.super.or(predicate);
            case 7:
                return Predicate.super.or(predicate);
            default:
                return Predicate.super.or(predicate);
        }
    }

    /**
     * Takes second before first, the reverse of the other constructor. The byte array is not read.
     */
    public IssueFilter(Object second, Object first, int kind, byte[] unused) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
