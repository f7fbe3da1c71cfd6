/*
 * Represents a stored proactive bug report request as a position 1 list entry, identified by its
 * tracking id and timed by the request timestamp. addDetails builds attach-existing report input
 * for that tracking id, and reuses a newer bug report through the adapter. It then opens the
 * report form, clears the stored request, and logs the request's age. dismiss clears the request,
 * cancels the summary notification, and removes the entry from the adapter.
 */
package unnamed;

import android.content.Intent;

import java.time.Instant;

public final class ProactivelyRequestedEntry implements DetectedIssueItem {

    final DetectedIssuesAdapter adapter;
    private final Long timestamp;
    private final String trackingId;

    public ProactivelyRequestedEntry(DetectedIssuesAdapter adapter, Long timestamp, String trackingId) {
        this.adapter = adapter;
        this.timestamp = timestamp;
        this.trackingId = trackingId;
    }

    private final void clearProactiveRequest() {
        // Removes both request keys in one edit; afterwards the adapter's
        // getProactiveRequestTimestamp reads 0.
        PrefsUtil.getPrefs(this.adapter.activity.getApplicationContext())
                .edit()
                .remove("KEY_FCM_PROACTIVE_REQUEST_TRACKING_BUG_ID")
                .remove("KEY_FCM_PROACTIVE_REQUEST_TIMESTAMP_MILLIS")
                .apply();
    }

    @Override
    public final FeedbackDetails getIssue() {
        // No issue; onBindViewHolder and removeEntry read getIssue only for position 2 entries, so
        // this null is not reached there.
        return null;
    }

    @Override
    public final Long getIssueId() {
        return timestamp;
    }

    @Override
    public final String getTitle() {
        return trackingId;
    }

    @Override
    public final void addDetails() {
        Logger logger = DetectedIssuesAdapter.LOG;
        (logger.atInfo()).withSource("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapter$ProactivelyRequestedEntry", "addDetails", 413, "DetectedIssuesAdapter.java").logf("add info to proactively requested bugreport, tracking bug ID: %s", trackingId);
        ProtoMessage userInput = UserInputUtil.createUserInput(Instant.now().toEpochMilli());
        ProtoBuilder builder = (ProtoBuilder) userInput.newBuilderForType(5, null);
        builder.mergeFrom(userInput);
        String str = this.trackingId;
        if (!builder.message.isMutable()) {
            builder.makeMutable();
        }
        ((IssueReport) builder.message).actualText = str;
        IssueType issueType = IssueType.ATTACH_EXISTING;
        if (!builder.message.isMutable()) {
            builder.makeMutable();
        }
        ((IssueReport) builder.message).issueType = issueType.getNumber();
        if (!builder.message.isMutable()) {
            builder.makeMutable();
        }
        ((IssueReport) builder.message).componentId = ErrorLogUtil.reportTypeNumber(5);
        DetectedIssuesAdapter adapter = this.adapter;
        // The bug report search uses the request time, so only a report file stamped after the
        // request can be attached.
        adapter.startOrReuseBugreport(timestamp, builder);
        adapter.activity.startActivity(BugReportIntents.createSavedInputIntent((IssueReport) builder.build()));
        // The request is cleared only after the form intent is started; the entry itself stays in
        // the adapter.
        clearProactiveRequest();
        long ageInMinutes = DetectedIssuesAdapter.ageInMinutes(this);
        adapter.metrics.logEventWithValue(17, ageInMinutes);
    }

    @Override
    public final void dismiss() {
        clearProactiveRequest();
        DetectedIssuesAdapter detectedIssuesAdapter = this.adapter;
        NotificationHelper.cancelSummaryNotification(detectedIssuesAdapter.activity.getApplicationContext());
        // Removal by tracking id works because matchesFilter compares that same id.
        detectedIssuesAdapter.removeEntry(this.trackingId);
    }

    @Override
    public final void viewErrorDetails() {
    }

    @Override
    public final boolean matchesFilter(String str) {
        return this.trackingId.equals(str);
    }

    @Override
    public final int getPosition() {
        // 1 marks a proactive request, which the comparator always places ahead of detected
        // issues.
        return 1;
    }
}
