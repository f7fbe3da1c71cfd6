/*
 * Sorts a loaded list of user-input issues into three dialog sections after a chain of filters.
 * The list is narrowed by launch origin and feature flags, then validated and deduplicated. Each
 * issue is placed by status: status 2 goes to the second section, non-stale status-0 issues go to
 * the third, and any other status goes to the first. A section is shown only when it has items,
 * and a later section hides its divider when an earlier one is already shown.
 */
package unnamed;

import android.view.View;
import com.google.android.apps.betterbug.R;

import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class UserInputListObserver implements LoadableListener {
    public final BugIntentDialogActivity activity;

    public UserInputListObserver(BugIntentDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        List validUserInputItems = (List) obj;
        BugIntentDialogActivity activity = this.activity;
        // A null list hides only the view also used by the second section and leaves the other
        // sections untouched.
        if (validUserInputItems == null) {
            activity.findViewById(2131362258).setVisibility(View.GONE);
            return;
        }
        // Filters run in sequence on the previous result; some collect into a mutable list and
        // others into an immutable one.
        if (ProfileFeatures.isFromBugreportShortcut(activity.getIntent())) {
            validUserInputItems = (List) validUserInputItems.stream().filter(new SwitchedPredicate(activity, 0)).collect(Collectors.toList());
        }
        if (BugReportIntents2.isDeeplink(activity.getIntent())) {
            Stream stream = validUserInputItems.stream();
            int i2 = AnswerList.DEFAULT_CAPACITY;
            validUserInputItems = (List) stream.filter(new SwitchedPredicate(activity, 2)).collect(CollectorUtil.IMMUTABLE_LIST_COLLECTOR);
        }
        if (FeatureFlags.isResolvedPlatformStateEnabled()) {
            validUserInputItems = (List) validUserInputItems.stream().filter(new IssuePredicate(3)).collect(Collectors.toList());
        }
        if (ProfileFeatures.hasInternalFeature()) {
            Stream stream2 = validUserInputItems.stream();
            int i3 = AnswerList.DEFAULT_CAPACITY;
            validUserInputItems = (List) stream2.filter(new IssuePredicate(4)).collect(CollectorUtil.IMMUTABLE_LIST_COLLECTOR);
        }
        int i4 = AnswerList.DEFAULT_CAPACITY;
        AttachmentList2 builder = new AttachmentList2();
        AttachmentList2 builder2 = new AttachmentList2();
        AttachmentList2 builder3 = new AttachmentList2();
        // Only the validated and deduplicated issues are sorted; the filtered list is used again
        // only if the next branch runs.
        List deduplicateEvents = ServiceApi2.deduplicateEvents(UserInputUtil.filterValid(validUserInputItems));
        // From the deeplink intermediate screen a further filter runs, and each kept item is
        // handed to a SwitchConsumer over a new list, which then replaces the deduplicated list.
        if (BugReportIntents.isFromDeeplinkIntermediateScreen(activity.getIntent())) {
            validUserInputItems = (List) deduplicateEvents.stream().filter(new IssuePredicate(5)).collect(CollectorUtil.IMMUTABLE_LIST_COLLECTOR);
            deduplicateEvents = new ArrayList();
            validUserInputItems.forEach(new SwitchConsumer(deduplicateEvents, 16));
        }
        // The current time is read once, so every issue is judged stale against the same moment.
        long epochMilli = Instant.now().toEpochMilli();
        int i5 = 0;
        for (IssueReport issueReport : (List<IssueReport>) deduplicateEvents) {
            BugsListItem ofIssue = BugsListItem.ofIssue(issueReport);
            int issueStatus = ServiceApi2.getIssueStatus(issueReport);
            // Status 2 goes to builder2, shown in the second section; statuses other than 0 and 2
            // go to builder, shown in the first.
            if (issueStatus == 2) {
                builder2.add(ofIssue);
            } else if (issueStatus == 0) {
                // Open issues past the cutoff are only counted, not listed.
                if (ServiceApi2.isStale(ofIssue, epochMilli)) {
                    i5++;
                } else {
                    builder3.add(ofIssue);
                }
            } else {
                builder.add(ofIssue);
            }
        }
        // Only the count of stale issues is logged, e.g. three stale open issues log 3.
        BugIntentDialogActivity.logger.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/BugIntentDialogActivity", "onUserInputListLoaded", 2303, "BugIntentDialogActivity.java").log("Skipped %d old my reported issues.", i5);
        AttachmentList2 builder4 = builder3;
        AttachmentList2 builder5 = builder;
        AnswerList build = builder4.build();
        AnswerList build2 = builder5.build();
        AnswerList build3 = builder2.build();
        boolean z = false;
        // z records whether an earlier section is shown, so later sections hide their divider;
        // with only the third section filled, its divider stays visible.
        if (!build2.isEmpty()) {
            activity.findViewById(R.id.bugs_activity_modern).setVisibility(View.VISIBLE);
            activity.findViewById(2131361879).setVisibility(View.VISIBLE);
            int size = build2.size();
            activity.androidExpandToggle.setText(activity.getString(2131951682, String.valueOf(size)));
            activity.firstSectionAdapter.setItems(build2);
            activity.androidSectionDivider.setVisibility(View.VISIBLE);
            activity.toggleFirstSection();
            z = true;
        }
        if (!build3.isEmpty()) {
            activity.findViewById(R.id.bugs_activity_modern).setVisibility(View.VISIBLE);
            activity.findViewById(2131362258).setVisibility(View.VISIBLE);
            int size2 = build3.size();
            activity.crossDeviceSectionCount.setText(activity.getString(2131952394, String.valueOf(size2)));
            activity.secondSectionAdapter.setItems(build3);
            if (z) {
                activity.latestSectionDivider.setVisibility(View.GONE);
            } else {
                activity.latestSectionDivider.setVisibility(View.VISIBLE);
            }
            activity.toggleSecondSection();
            z = true;
        }
        // With no fresh open issues, the third section is left as it was.
        if (build.isEmpty()) {
            return;
        }
        activity.findViewById(R.id.bugs_activity_modern).setVisibility(View.VISIBLE);
        activity.findViewById(2131362907).setVisibility(View.VISIBLE);
        int size3 = build.size();
        activity.appSectionCount.setText(activity.getString(2131953157, String.valueOf(size3)));
        activity.thirdSectionAdapter.setItems(build);
        if (z) {
            activity.appSectionDivider.setVisibility(View.GONE);
        } else {
            activity.appSectionDivider.setVisibility(View.VISIBLE);
        }
        activity.toggleThirdSection();
    }
}
