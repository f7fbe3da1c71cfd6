/*
 * One list entry that is either a proactively requested bug report (kind 0) or a detected issue
 * (any other kind). The two constructors fill source and trackingValue differently: a proactive
 * entry keeps a Long in source, used as its timestamp, and a String in trackingValue, used as its
 * tracking id. A detected entry keeps the DeviceStateMessage in source and its event time in
 * trackingValue. Every method branches on kind and casts the fields to match.
 * DetectedIssueViewHolder2 calls these methods on button clicks, and they reach back through the
 * adapter for the activity, the logger and bug report reuse.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Intent;

import java.time.Instant;

public final class ProactiveOrDetectedIssue implements DetectedEntry {
    // 0 for a proactively requested entry, otherwise a detected issue
    private final int kind;
    final DetectedIssuesAdapter2 adapter;
    /**
     * Tracking id String for kind 0; event time Long for other kinds.
     */
    private final Object trackingValue;
    /**
     * Timestamp Long for kind 0; the DeviceStateMessage for other kinds.
     */
    private final Object source;

    public ProactiveOrDetectedIssue(DetectedIssuesAdapter2 adapter, Long bugId, String note, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.source = bugId;
        this.trackingValue = note;
    }

    /**
     * Removes both proactive request keys, the tracking id and the timestamp, so the adapter's
     * getProactiveRequestTimestamp reads 0 afterwards.
     */
    private final void clearProactiveTracking() {
        android.content.SharedPreferences prefs = PrefsUtil.getPrefs(this.adapter.activity.getApplicationContext());
        prefs.edit().remove("KEY_FCM_PROACTIVE_REQUEST_TRACKING_BUG_ID").remove("KEY_FCM_PROACTIVE_REQUEST_TIMESTAMP_MILLIS").apply();
    }

    @Override // unnamed.DetectedEntry
    public final DeviceStateMessage getIssue() {
        if (this.kind != 0) {
            return (DeviceStateMessage) this.source;
        }
        return null;
    }

    @Override // unnamed.DetectedEntry
    public final Long getTimestamp() {
        return (Long) (this.kind != 0 ? this.trackingValue : this.source);
    }

    @Override // unnamed.DetectedEntry
    public final String getTrackingId() {
        if (this.kind != 0) {
            return null;
        }
        return (String) this.trackingValue;
    }

    @Override // unnamed.DetectedEntry
    public final void submitUserInput() {
        if (this.kind != 0) {
            DeviceStateMessage issue = (DeviceStateMessage) this.source;
            FeedbackDetails config = issue.config;
            if (config == null) {
                config = FeedbackDetails.DEFAULT_INSTANCE;
            }
            FeedbackDetails details = issue.config;
            if (details == null) {
                details = FeedbackDetails.DEFAULT_INSTANCE;
            }
            ((gdz) ((gdz) DetectedIssuesAdapter2.LOGGER.d())
                    .i("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapterV2$DetectedIssue",
                    "createUserInputForDetectedStabilityIssue", 555, "DetectedIssuesAdapterV2.java"))
                    .F("Create UserInput for detected stability issue: %s, full stacktrace size: %s, with brief stacktrack: %s:\n",
                    details.screenshotPath, details.deviceModel.length(), details.osVersion);
            DetectedIssuesAdapter2 adapter = this.adapter;
            // The issue store builds the user input from the config; startOrReuseBugreport may
            // then attach a stored bug report newer than the issue's event time.
            hzp userInput = adapter.issueStore.createUserInput(details);
            EventRecord imeInfo = details.imeInfo;
            adapter.startOrReuseBugreport((imeInfo == null ? EventRecord.defaultInstance : imeInfo).timestampMillis, userInput);
            DuplicateStatus status = DuplicateStatus.forNumber(issue.timestamp);
            // Only NO_DUPLICATE issues get a componentId, set from reportTypeNumber(3).
            if ((status == null ? DuplicateStatus.UNRECOGNIZED : status) == DuplicateStatus.NO_DUPLICATE) {
                if (!userInput.b.I()) {
                    userInput.o();
                }
                IssueReport instance = (IssueReport) userInput.b;
                instance.componentId = ErrorLogUtil.reportTypeNumber(3);
            }
            // The activity is started with the saved input, and the service receives the issue
            // together with its config appName.
            Intent intent = BugReportIntents.createSavedInputIntent((IssueReport) userInput.l());
            AppContext activity = adapter.activity;
            activity.startActivity(intent);
            activity.startService(ServiceApi2.detectedIssueWithContentIntent(config.appName, issue));
            // Logs the entry's age in whole minutes under duration code 16; the proactive path
            // below uses 17.
            adapter.eventLogger.logDuration(16, DetectedIssuesAdapter2.minutesSince(this));
            return;
        }
        gdz logApi = (gdz) ((gdz) DetectedIssuesAdapter2.LOGGER.d())
                .i("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapterV2$ProactivelyRequestedEntry",
                "addDetails", 420, "DetectedIssuesAdapterV2.java");
        Object trackingBugId = this.trackingValue;
        logApi.t("add info to proactively requested bugreport, tracking bug ID: %s", trackingBugId);
        // A fresh user input is stamped with the current time; it gets the tracking id as
        // actualText, type ATTACH_EXISTING and a component from reportTypeNumber(5) before bug
        // report reuse is tried with this entry's timestamp.
        hzv createdInput = UserInputUtil.createUserInput(Instant.now().toEpochMilli());
        hzp userInput = (hzp) createdInput.a(5, null);
        userInput.r(createdInput);
        if (!userInput.b.I()) {
            userInput.o();
        }
        IssueReport instance = (IssueReport) userInput.b;
        instance.actualText = (String) trackingBugId;
        IssueType issueType = IssueType.ATTACH_EXISTING;
        if (!userInput.b.I()) {
            userInput.o();
        }
        ((IssueReport) userInput.b).issueType = issueType.getNumber();
        if (!userInput.b.I()) {
            userInput.o();
        }
        DetectedIssuesAdapter2 adapter = this.adapter;
        ((IssueReport) userInput.b).componentId = ErrorLogUtil.reportTypeNumber(5);
        adapter.startOrReuseBugreport((Long) this.source, userInput);
        Intent intent = BugReportIntents.createSavedInputIntent((IssueReport) userInput.l());
        adapter.activity.startActivity(intent);
        // The tracking keys are cleared only after the activity has been started.
        clearProactiveTracking();
        long minutes = DetectedIssuesAdapter2.minutesSince(this);
        adapter.eventLogger.logDuration(17, minutes);
    }

    @Override // unnamed.DetectedEntry
    public final void dismiss() {
        if (this.kind != 0) {
            FeedbackDetails config = ((DeviceStateMessage) this.source).config;
            FeedbackDetails details = config == null ? FeedbackDetails.DEFAULT_INSTANCE : config;
            DetectedIssuesAdapter2 detectedIssuesAdapter2 = this.adapter;
            // A detected issue is dismissed through the service, keyed by the config appName; this
            // method does not remove it from the adapter.
            Intent intent = ServiceApi2.detectedIssueIntent(details.appName);
            detectedIssuesAdapter2.activity.startService(intent);
            return;
        }
        // For a proactive entry, the stored request, the summary notification and the list entry
        // are all removed here.
        clearProactiveTracking();
        DetectedIssuesAdapter2 detectedIssuesAdapter2 = this.adapter;
        NotificationHelper.cancelSummaryNotification(detectedIssuesAdapter2.activity.getApplicationContext());
        detectedIssuesAdapter2.removeIssueById((String) this.trackingValue);
    }

    @Override // unnamed.DetectedEntry
    public final void showDetails() {
        // Proactive entries have no detail sheet, so the call does nothing for them.
        if (this.kind != 0) {
            CustomBottomSheet customBottomSheet = new CustomBottomSheet();
            customBottomSheet.mode = 3;
            customBottomSheet.stage = 3;
            customBottomSheet.setDetectedIssueInfo((DeviceStateMessage) this.source);
            customBottomSheet.showUniqueBottomSheet(this.adapter.activity.bS());
        }
    }

    @Override // unnamed.DetectedEntry
    public final void removeEntry() {
        if (this.kind != 0) {
            FeedbackDetails details = ((DeviceStateMessage) this.source).config;
            if (details == null) {
                details = FeedbackDetails.DEFAULT_INSTANCE;
            }
            DetectedIssuesAdapter2 detectedIssuesAdapter2 = this.adapter;
            AppContext activity = detectedIssuesAdapter2.activity;
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.k(activity.getString(R.string.dismiss_anr_dialog_title));
            builder.g(details.deviceModel);
            builder.h(R.string.no_text, new DialogClickListener(5));
            // Only the yes button gets this entry and its config, through ActionClickListener2.
            builder.i(R.string.yes_text, new ActionClickListener2(this, details, 0));
            builder.b().show();
        }
    }

    @Override // unnamed.DetectedEntry
    public final boolean matchesId(String bugId) {
        // Detected issues match on the config's appName, with the default config used when it is
        // missing; proactive entries match on the tracking id. removeIssueById depends on this for
        // its lookups.
        if (this.kind != 0) {
            FeedbackDetails details = ((DeviceStateMessage) this.source).config;
            return (details == null ? FeedbackDetails.DEFAULT_INSTANCE : details).appName.equals(bugId);
        }
        return ((String) this.trackingValue).equals(bugId);
    }

    @Override // unnamed.DetectedEntry
    public final int getType() {
        // Type 1 means proactive and 2 means detected; the adapter's n() and removeIssueById
        // branch on these numbers.
        return this.kind != 0 ? 2 : 1;
    }

    /**
     * Detected-issue constructor: trackingValue caches the event time from config.imeInfo, using
     * default instances when either is missing, so getTimestamp needs no lookup later.
     */
    public ProactiveOrDetectedIssue(DetectedIssuesAdapter2 adapter, DeviceStateMessage rawIssue, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.source = rawIssue;
        FeedbackDetails config = rawIssue.config;
        EventRecord imeInfo = (config == null ? FeedbackDetails.DEFAULT_INSTANCE : config).imeInfo;
        this.trackingValue = (imeInfo == null ? EventRecord.defaultInstance : imeInfo).timestampMillis;
    }
}
