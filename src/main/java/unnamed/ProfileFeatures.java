/*
 * Answers which app features apply on this device and profile. Static PredicateGroup constants
 * describe the features, and matchesGroup evaluates one through evaluatePredicate.
 * evaluatePredicate tests VoidPredicate parts with null and ContextPredicate parts with the
 * Context given to the constructor. The static helpers read the build version, system features,
 * flags, preferences and intent extras directly. The cross-profile methods combine
 * CrossProfileApps target lists with the FeaturePredicate(4) check.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.CrossProfileApps;
import android.os.Build;
import android.os.UserHandle;

import java.util.List;
import java.util.function.Predicate;

public final class ProfileFeatures {
    public static final LoggerFactory logger =
            LoggerFactory.forClassName("com/google/android/apps/betterbug/features/ProfileFeatures");
    public static final ProfileFeaturesCompanion COMPANION = new ProfileFeaturesCompanion();
    public static final PredicateGroup atLeastApiR;
    public static final PredicateGroup bugreportShortcutPredicate;
    public static final PredicateGroup bugsListEnabled;
    public static final PredicateGroup crossProfileAvailable;
    public static final PredicateGroup crossProfileOptional;
    public static final PredicateGroup crossProfileRequired;
    public static final PredicateGroup deduplicationRequired;
    public static final PredicateGroup desktopFeature;
    public static final PredicateGroup dialogPredicate;
    public static final PredicateGroup noTargetProfiles;
    public static final PredicateGroup noTargetProfilesOrAvailable;
    public static final PredicateGroup systemBuildFeatures;
    /** Shows the issue type label on the bugs list rows; on with the additional-condition flag. */
    public static final PredicateGroup typeLabelFeature;
    /** Every profile: the groups below that match everywhere are written against it. */
    public static final PredicateGroup DEFAULT;
    /** May skip the pre-analysis privacy notice once the user asked not to see it again. */
    public static final PredicateGroup SKIP_PRIVACY_NOTICE;
    /** Tells users of other languages that reports are read in English. */
    public static final PredicateGroup ENGLISH_ONLY_NOTICE;
    /** Shows the separate new-bug button on the home screen. */
    public static final PredicateGroup NEW_BUG_BUTTON;
    /** Offers the feature request button (internal builds also check their flag). */
    public static final PredicateGroup FEATURE_REQUEST;
    /** Loads the bug report components at start; needs API 30 for the bug report manager. */
    public static final PredicateGroup COMPONENT_LOADING;
    /** Opens the app chooser for an app bug. */
    public static final PredicateGroup CHOOSE_TARGET;
    private final Context context;

    static {
        // Every group leads with SwitchPredicate2(3), which tests false, so each group's result
        // comes from its remaining predicates. For this one, SwitchPredicate2(6) tests true, so
        // matchesGroup returns true.
        crossProfileRequired = new PredicateGroupWithChars(new SwitchPredicate2(3), new Predicate[]{new SwitchPredicate2(6)}, (byte[]) null);
        new PredicateGroupWithChars(new SwitchPredicate2(0), new Predicate[0], (byte[]) null);
        // Groups built as plain PredicateGroup lack GroupMarker, so matchesGroup returns false for
        // them without testing any predicate.
        crossProfileOptional = new PredicateGroup(new SwitchPredicate2(3), new Predicate[]{new SwitchPredicate2(5), new FeaturePredicate(0)});
        atLeastApiR = new PredicateGroup(new SwitchPredicate2(3), new Predicate[]{new SwitchPredicate2(5), new FeaturePredicate(3)});
        desktopFeature = new PredicateGroup(new SwitchPredicate2(3), new Predicate[]{new SwitchPredicate2(5), new FeaturePredicate(2), new SwitchPredicate2(1)});
        new PredicateGroup(new SwitchPredicate2(3), new Predicate[]{new FeaturePredicate(6)});
        new PredicateGroup(new SwitchPredicate2(3), new Predicate[]{new SwitchPredicate2(5), new FeaturePredicate(5)});
        // Traced through matchesGroup: SwitchPredicate2(3) is false and the DiscardingPredicate is
        // always true, so the result is the negation of FeaturePredicate(1) on this profile's
        // Context.
        bugsListEnabled = new PredicateGroupWithChars(new SwitchPredicate2(3), new Predicate[]{new DiscardingPredicate(new SwitchPredicate2(7)), new NegatedContextPredicate(new FeaturePredicate(1))}, (byte[]) null);
        crossProfileAvailable = new PredicateGroup(new SwitchPredicate2(3), new Predicate[0]);
        deduplicationRequired = new PredicateGroupWithChars(new SwitchPredicate2(3), new Predicate[0], (char[]) null);
        dialogPredicate = new PredicateGroupWithChars(new SwitchPredicate2(3), new Predicate[0], (byte[]) null);
        bugreportShortcutPredicate = new PredicateGroup(new SwitchPredicate2(3), new Predicate[0]);
        typeLabelFeature = new PredicateGroupWithChars(new SwitchPredicate2(3), new Predicate[]{new SwitchPredicate2(2)}, (byte[]) null);
        noTargetProfiles = new PredicateGroupWithChars(new SwitchPredicate2(3), new Predicate[0]);
        noTargetProfilesOrAvailable = new PredicateGroupWithChars(new SwitchPredicate2(3), new Predicate[0], (char[]) null);
        systemBuildFeatures = new PredicateGroupWithChars(new SwitchPredicate2(3), new Predicate[0]);
        // With an empty list the loop in matchesGroup never runs, so this group and the other
        // empty-list groups built as PredicateGroupWithChars always match.
        DEFAULT = new PredicateGroupWithChars(new SwitchPredicate2(3), new Predicate[0]);
        SKIP_PRIVACY_NOTICE = new PredicateGroupWithChars(new SwitchPredicate2(3), new Predicate[0]);
        ENGLISH_ONLY_NOTICE = new PredicateGroupWithChars(new SwitchPredicate2(3), new Predicate[0]);
        NEW_BUG_BUTTON = new PredicateGroupWithChars(new SwitchPredicate2(3), new Predicate[0]);
        FEATURE_REQUEST = new PredicateGroupWithChars(new SwitchPredicate2(3), new Predicate[0]);
        COMPONENT_LOADING = new PredicateGroupWithChars(new SwitchPredicate2(3), new Predicate[]{new FeaturePredicate(3)});
        CHOOSE_TARGET = new PredicateGroupWithChars(new SwitchPredicate2(3), new Predicate[0]);
    }

    public ProfileFeatures(Context context) {
        // Every ContextPredicate tested by matchesGroup and isCrossProfileAvailable receives this
        // Context.
        this.context = context;
    }

    public static void enableBugsListActivityIfDisabled(Context context) {
        // Only the setting value 2 triggers the change; every other value is left untouched.
        if (context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, "com.google.android.apps.betterbug.bugslist.BugsListActivity")) == 2) {
            BugReportIntents3.setComponentEnabled(context, "com.google.android.apps.betterbug.bugslist.BugsListActivity", true);
        }
    }

    /** Whether the home screen offers app bug reporting (a flag). */
    public static boolean isAppBugReportingEnabled() {
        return FeatureFlags.INSTANCE.get().isAppBugReportingEnabled();
    }

    public static boolean isApi30OrHigher() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean hasDesktopFeature(Context context) {
        return context.getPackageManager().hasSystemFeature("com.google.desktop.gms");
    }

    public static boolean isDeduplicationAnalysisEnabled(Context context) {
        // All three must hold, and the preference counts as false until a value has been stored.
        return FeatureFlags.isAutoDedupFeatureEnabled() && AutoDetectingControlAccess.getEnableDeduplicationAnalysis() && PrefsUtil.getPreferences(context).getBoolean("KEY_ALLOW_DEDUPLICATION_ANALYSIS", false);
    }

    public static boolean isFromBugreportShortcut(Intent intent) {
        // A missing extra counts as false.
        return intent.getBooleanExtra("EXTRA_FROM_BUGREPORT_SHORTCUT", false);
    }

    public static boolean hasInternalFeature() {
        // True when any one of the five cross-device reporting flags is on.
        return CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReporting() || CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp() || CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithFeedbackPreprocessor() || CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithWearDeviceApp() || CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithChromebook();
    }

    private final boolean evaluatePredicate(Predicate predicate) {
        // VoidPredicate is checked first, so a class implementing both interfaces is tested with
        // null.
        if (VoidPredicate.class.isInstance(predicate)) {
            return predicate.test(null);
        }
        if (ContextPredicate.class.isInstance(predicate)) {
            return ((ContextPredicate) predicate).test(this.context);
        }
        // getCanonicalName is null for anonymous and local classes; String.valueOf turns that into
        // the text null, so the message still builds.
        throw new IllegalArgumentException(String.valueOf(predicate.getClass().getCanonicalName()).concat(" is not recognized."));
    }

    public final UserHandle getCrossProfileTargetUser(Context context) {
        if (!this.isCrossProfileAvailable()) {
            return null;
        }
        // Uses the Context argument for the system service, not the stored one. Returns null when
        // the cross-profile check fails or no target exists, and otherwise the first profile in
        // the returned list.
        List<UserHandle> targetUserProfiles = context.getSystemService(CrossProfileApps.class).getTargetUserProfiles();
        if (targetUserProfiles.isEmpty()) {
            return null;
        }
        return targetUserProfiles.get(0);
    }

    public final boolean isDevelopmentBuild() {
        // Reads a static environment setting; the instance's Context plays no part.
        return EnvironmentConfig.ENVIRONMENT == BuildType.DEVELOPMENT;
    }

    public final boolean isCrossProfileAvailable() {
        // Goes through evaluatePredicate, so any Context it sees is the constructor's, never the
        // argument of getCrossProfileTargetUser or canUseCrossProfile.
        return this.evaluatePredicate(new FeaturePredicate(4));
    }

    // A group matches when its first predicate holds, or else when all of its other predicates hold.
    public final boolean matchesGroup(PredicateGroup predicateGroup) {
        // Groups without GroupMarker are rejected before any predicate runs.
        if (!GroupMarker.class.isInstance(predicateGroup)) {
            return false;
        }
        if (this.evaluatePredicate(predicateGroup.predicate)) {
            return true;
        }
        List predicates = predicateGroup.predicates;
        int n = predicates.size();
        // Stops at the first failing predicate, so later predicates are not evaluated. For
        // example, typeLabelFeature returns the additional-condition flag after its leading false
        // test.
        for (int i = 0; i < n; ++i) {
            if (this.evaluatePredicate((Predicate) predicates.get(i))) continue;
            return false;
        }
        return true;
    }

    public final boolean hasNoTargetProfiles(Context context) {
        // Unlike getCrossProfileTargetUser, this does not check isCrossProfileAvailable first.
        return context.getSystemService(CrossProfileApps.class).getTargetUserProfiles().isEmpty();
    }

    public final boolean canUseCrossProfile(Context context) {
        // With no target profiles the answer is true without consulting the availability check;
        // otherwise it equals isCrossProfileAvailable.
        if (this.hasNoTargetProfiles(context)) return true;
        if (!this.isCrossProfileAvailable()) return false;
        return true;
    }
}
