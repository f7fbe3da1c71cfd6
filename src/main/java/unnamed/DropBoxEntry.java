/*
 * Wraps one detected issue as a position 2 list entry, keyed by the issue's appName and timed by
 * its event record. addDetails turns the issue into issue report input. It picks a category text
 * from the event name, fills the app or Android category fields, component, texts, date, level and
 * type, and asks the adapter to attach a newer bug report. It then launches the report form,
 * starts a service with the entry, and logs the entry's age. dismiss starts a dismiss service, and
 * viewErrorDetails shows the deviceModel text with a copy button.
 */
package unnamed;

import android.content.Intent;

import java.time.Instant;

public final class DropBoxEntry implements DetectedIssueItem {

    final DetectedIssuesAdapter adapter;
    private final FeedbackDetails issue;
    /**
     * Event time in millis from the event record, or from the default instance when the record is
     * absent; getIssueId returns it for ordering and age.
     */
    private final Long timestamp;

    public DropBoxEntry(DetectedIssuesAdapter adapter, FeedbackDetails issue) {
        this.adapter = adapter;
        this.issue = issue;
        EventRecord eventRecord = issue.imeInfo;
        if (eventRecord == null) {
            eventRecord = EventRecord.defaultInstance;
        }
        this.timestamp = Long.valueOf(eventRecord.timestampMillis);
    }

    @Override
    public final FeedbackDetails getIssue() {
        return this.issue;
    }

    @Override
    public final Long getIssueId() {
        return this.timestamp;
    }

    @Override
    public final String getTitle() {
        // No title; removeEntry keys position 2 entries by appName instead.
        return null;
    }

    @Override
    public final void addDetails() {
        Logger logger = DetectedIssuesAdapter.LOG;
        (logger.atInfo()).withSource("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapter$DropBoxEntry", "createUserInputForDetectedStabilityIssue", 533, "DetectedIssuesAdapter.java").logFormatted("Create UserInput for detected stability issue: %s, full stacktrace size: %s, with brief stacktrack: %s:\n",
            this.issue.screenshotPath, this.issue.deviceModel.length(), this.issue.osVersion);
        ProtoMessage userInput = UserInputUtil.createUserInput(Instant.now().toEpochMilli());
        // A builder of the new input's type, seeded by merging that input, so each field written
        // below overlays it.
        ProtoBuilder builder = (ProtoBuilder) userInput.newBuilderForType(5, null);
        builder.mergeFrom(userInput);
        EventRecord eventRecord = this.issue.imeInfo;
        if (eventRecord == null) {
            eventRecord = EventRecord.defaultInstance;
        }
        DetectedIssuesAdapter adapter = this.adapter;
        String str = eventRecord.name;
        // The first match wins: a name containing app_anr gets the first text even if it also
        // contains app_crash, and a name matching none gives an empty category.
        String string = str.contains("app_anr") 
            ? adapter.activity.getString(2131951849) 
            : str.contains("app_crash") || str.contains("app_native_crash") 
                ? adapter.activity.getString(2131951850) 
                : str.contains("system_server_crash") || str.contains("system_server_native_crash") || str.contains("SYSTEM_TOMBSTONE") 
                    ? adapter.activity.getString(2131951833) 
                    : "";
        EventRecord eventRecord2 = this.issue.imeInfo;
        if (eventRecord2 == null) {
            eventRecord2 = EventRecord.defaultInstance;
        }
        String str2 = eventRecord2.label;
        // A non-empty label makes this an app issue: the category text goes to regionName, the app
        // name from reportStore to languageName (null becomes empty), and app info when known.
        // Otherwise a non-empty summary sets androidCategory, and with both empty no category
        // field is written.
        if (!str2.isEmpty()) {
            Logger logger2 = DetectedIssuesAdapter.LOG;
            (logger2.atInfo()).withSource("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapter$DropBoxEntry", "createUserInputForDetectedStabilityIssue", 563, "DetectedIssuesAdapter.java").logf("Set the issue to App issue category: %s", string);
            if (!builder.message.isMutable()) {
                builder.makeMutable();
            }
            ((IssueReport) builder.message).regionName = string;
            String appName = StringUtil.nullToEmpty(adapter.reportStore.getAppName(str2));
            if (!builder.message.isMutable()) {
                builder.makeMutable();
            }
            ((IssueReport) builder.message).languageName = appName;
            AppInfo appInfo = adapter.reportStore.getAppInfo(str2);
            if (appInfo != null) {
                builder.setAppInfo(appInfo);
            }
        } else if (!this.issue.summary.isEmpty()) {
            (logger.atInfo()).withSource("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapter$DropBoxEntry", "createUserInputForDetectedStabilityIssue", 575, "DetectedIssuesAdapter.java").logf("Set the issue to Android issue category: %s", string);
            if (!builder.message.isMutable()) {
                builder.makeMutable();
            }
            ((IssueReport) builder.message).androidCategory = string;
        }
        // summary is copied to ownerName whenever it is non-empty, whichever branch ran above.
        if (!this.issue.summary.isEmpty()) {
            String str3 = this.issue.summary;
            if (!builder.message.isMutable()) {
                builder.makeMutable();
            }
            ((IssueReport) builder.message).ownerName = str3;
        }
        BugreportComponentRegistry bugreportComponentRegistry = adapter.categoryMapper;
        // The component is looked up by label, falling back to the not-visible component; a
        // non-empty label for an app reportStore does not allow switches to the current component.
        // With an empty label, isAllowedApp is not consulted.
        BuganizerComponent buganizerComponent = (BuganizerComponent) bugreportComponentRegistry.findRegisteredById(str2).orElse(bugreportComponentRegistry.getNotVisibleComponent());
        if (!str2.isEmpty() && !adapter.reportStore.isAllowedApp(str2)) {
            buganizerComponent = bugreportComponentRegistry.getCurrentComponent();
        }
        EventRecord eventRecord3 = this.issue.imeInfo;
        if (eventRecord3 == null) {
            eventRecord3 = EventRecord.defaultInstance;
        }
        // Date and time texts take the event time in seconds.
        String dateText = TimeToTextUtil.getDateText(eventRecord3.timestampMillis / 1000);
        EventRecord eventRecord4 = this.issue.imeInfo;
        if (eventRecord4 == null) {
            eventRecord4 = EventRecord.defaultInstance;
        }
        String timeText = TimeToTextUtil.getTimeText(eventRecord4.timestampMillis / 1000);
        String str4 = this.issue.deviceModel;
        String str5 = buganizerComponent.name;
        if (!builder.message.isMutable()) {
            builder.makeMutable();
        }
        ((IssueReport) builder.message).bodyText = str5;
        String str6 = buganizerComponent.id;
        if (!builder.message.isMutable()) {
            builder.makeMutable();
        }
        ((IssueReport) builder.message).stepsText = str6;
        String str7 = this.issue.screenshotPath;
        if (!builder.message.isMutable()) {
            builder.makeMutable();
        }
        ((IssueReport) builder.message).actualText = str7;
        if (!builder.message.isMutable()) {
            builder.makeMutable();
        }
        ((IssueReport) builder.message).osName = timeText;
        if (!builder.message.isMutable()) {
            builder.makeMutable();
        }
        ((IssueReport) builder.message).happenedDate = dateText;
        if (!builder.message.isMutable()) {
            builder.makeMutable();
        }
        ((IssueReport) builder.message).componentId = ErrorLogUtil.reportTypeNumber(3);
        int severityFromNumber = ErrorLogUtil.issueTypeFromNumber(this.issue.severity);
        // A severity that maps to 0 is treated as 1 before conversion to issueLevel.
        int countFromNumber = ErrorLogUtil.issueTypeNumber(severityFromNumber != 0 ? severityFromNumber : 1);
        if (!builder.message.isMutable()) {
            builder.makeMutable();
        }
        ((IssueReport) builder.message).issueLevel = countFromNumber;
        String str8 = StringUtil.nullToEmpty(str4);
        if (!builder.message.isMutable()) {
            builder.makeMutable();
        }
        ((IssueReport) builder.message).stacktraceText = str8;
        IssueReport issueReport2 = (IssueReport) builder.message;
        // App issue when regionName or languageName is non-empty, otherwise Android issue. With a
        // label, an event name matching no category and no known app name, both are empty and the
        // type is Android issue.
        if (!issueReport2.regionName.isEmpty() || !((IssueReport) builder.message).languageName.isEmpty()) {
            IssueType issueType = IssueType.APP_ISSUE;
            if (!builder.message.isMutable()) {
                builder.makeMutable();
            }
            ((IssueReport) builder.message).issueType = issueType.getNumber();
        } else {
            IssueType issueType2 = IssueType.ANDROID_ISSUE;
            if (!builder.message.isMutable()) {
                builder.makeMutable();
            }
            ((IssueReport) builder.message).issueType = issueType2.getNumber();
        }
        EventRecord eventRecord6 = this.issue.imeInfo;
        if (eventRecord6 == null) {
            eventRecord6 = EventRecord.defaultInstance;
        }
        // Runs before build, because it may add an attachment or set timezoneName on this builder.
        adapter.startOrReuseBugreport(eventRecord6.timestampMillis, builder);
        Intent createIssueReportIntent = BugReportIntents.createSavedInputIntent((IssueReport) builder.build());
        AppContext activity = adapter.activity;
        activity.startActivity(createIssueReportIntent);
        // The service gets the entry's appName and the whole issue after the form is started; the
        // logged value is the entry's age in minutes.
        activity.startService(DropBoxEntryIntents.createEntryServiceIntent(this.issue.appName, this.issue));
        adapter.metrics.logEventWithValue(16, DetectedIssuesAdapter.ageInMinutes(this));
    }

    @Override
    public final void dismiss() {
        String str = this.issue.appName;
        Intent createDismissEntryIntent = DropBoxEntryIntents.createDismissEntryIntent();
        // Only the id and type 1 go to the dismiss service; the entry is not removed from the
        // adapter here.
        createDismissEntryIntent.putExtra("KEY_DROP_BOX_ENTRY_ID", str).putExtra("KEY_TYPE", 1);
        this.adapter.activity.startService(createDismissEntryIntent);
    }

    @Override
    public final void viewErrorDetails() {
        AppContext activity = this.adapter.activity;
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setTitle(activity.getString(2131952437));
        builder.setMessage(this.issue.deviceModel);
        builder.setNegativeButton(2131952435, new DialogClickListener(4));
        // The positive button uses ActionClickListener2 kind 1, which copies this same deviceModel
        // text to the clipboard.
        builder.setPositiveButton(2131952436, new ActionClickListener2(this, this.issue, 1));
        builder.create().show();
    }

    @Override
    public final boolean matchesFilter(String str) {
        // The adapter's id lookup goes through this, so ids for these entries are app names.
        return this.issue.appName.equals(str);
    }

    @Override
    public final int getPosition() {
        // 2 marks a detected issue for comparator ranking and for row binding.
        return 2;
    }
}
