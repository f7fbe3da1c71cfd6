/*
 * Backs the list that mixes detected issues with proactively requested bug reports. Entries live
 * in a SortedItemList ordered by DetectedIssueSorter. updateIssues replaces them in one batch,
 * removeIssueById drops one by id, and a() caps the number of rows at
 * AppVersionProvider.getLimit(). g() inflates a DetectedIssueViewHolder2 for each row, and n()
 * fills it according to the entry's type and duplicate status. expandedPosition and expandedHolder
 * track the expanded row and are shared with the holders, which change them on header clicks.
 * startOrReuseBugreport lets entries attach a stored bug report file newer than the issue to their
 * user input.
 */
package unnamed;

import android.view.View;
import com.google.android.apps.betterbug.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.io.File;
import java.text.ParseException;
import java.util.Optional;

public final class DetectedIssuesAdapter2 extends kg {
    public static final geb LOGGER = geb.k("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapterV2");
    public final AppContext activity;
    private final BugReportFileUtil bugreportStorage;
    private final BugReportProgressManager bugreportNamer;
    public final DetectedIssueUtil issueStore;
    /**
     * Kept sorted by DetectedIssueSorter, which is given this adapter; indexes into this list are
     * the positions used by n(), indexOfBugId and expandedPosition.
     */
    public final SortedItemList issues;
    public final TimeToTextUtil timeUtil;
    public final HeartBeatStore detailsHelper;
    public final MetricsLogger eventLogger;
    /**
     * Holder currently showing the expanded panel, or null; p() clears it when that holder is
     * recycled, and removeIssueById clears it after positions shift.
     */
    public DetectedIssueViewHolder2 expandedHolder;
    /**
     * Position of the expanded row, or -1 for none; unlike expandedHolder it survives recycling,
     * so n() can reopen the panel on rebind.
     */
    public int expandedPosition = -1;

    public DetectedIssuesAdapter2(AppContext activity, TimeToTextUtil timeUtil, HeartBeatStore detailsHelper, MetricsLogger eventLogger, BugReportProgressManager temporaryBug, BugReportFileUtil bugreportStorage, DetectedIssueUtil issueStore) {
        this.activity = activity;
        this.timeUtil = timeUtil;
        this.detailsHelper = detailsHelper;
        this.eventLogger = eventLogger;
        this.bugreportNamer = temporaryBug;
        this.bugreportStorage = bugreportStorage;
        this.issues = new SortedItemList(DetectedEntry.class, new DetectedIssueSorter(this));
        this.issueStore = issueStore;
    }

    /**
     * Whole minutes from the entry's timestamp to now, truncated: an entry stamped 150000 ms ago
     * gives 150000 / 60000 = 2.
     */
    public static final int minutesSince(DetectedEntry detectedEntry) {
        return (int) ((System.currentTimeMillis() - detectedEntry.getTimestamp()) / 60000L);
    }

    /**
     * Linear scan in sorted order that returns the first entry whose matchesId accepts issueId, or
     * -1 when none does.
     */
    private final int indexOfBugId(String issueId) {
        es issues = this.issues;
        int size = issues.f;
        for (int i = 0; i < size; i++) {
            if (((DetectedEntry) issues.b(i)).matchesId(issueId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int a() {
        return Math.min((int) AppVersionProvider.getLimit(), this.issues.f);
    }

    /** Shows the given issues in place of the current ones, in one batch. */
    public final void updateIssues(java.util.List newIssues) {
        issues.beginBatchedUpdates();
        issues.clear();
        issues.addAll(newIssues);
        issues.endBatchedUpdates();
    }

    /**
     * Reads the same preferences that clearProactiveTracking in ProactiveOrDetectedIssue edits;
     * the result is 0 when no request timestamp is stored.
     */
    public final long getProactiveRequestTimestamp() {
        android.content.SharedPreferences prefs = PrefsUtil.getPrefs(this.activity.getApplicationContext());
        return prefs.getLong("KEY_FCM_PROACTIVE_REQUEST_TIMESTAMP_MILLIS", 0L);
    }

    /**
     * Removes the entry matching issueId while keeping the same entry expanded even though
     * positions shift. Before removal it captures the expanded entry's identity: the config
     * appName of a detected issue (type 2) or the tracking id of a proactive entry. After removal
     * it looks that identity up again. Example: entries A, B, C with C expanded at 2; removing A
     * moves C to 1, so expandedPosition becomes 1. If the removed entry was the expanded one, the
     * lookup fails and gives -1. An unknown id returns early and changes nothing.
     */
    public final void removeIssueById(String issueId) {
        DetectedEntry detectedEntry;
        int indexOfBugId = indexOfBugId(issueId);
        if (indexOfBugId == -1) {
            return;
        }
        Optional optional = Optional.empty();
        int i = this.expandedPosition;
        // The range check keeps an expandedPosition left over from a longer list from reading past
        // the end.
        if (i >= 0 && i < this.issues.f) {
            detectedEntry = (DetectedEntry) this.issues.b(this.expandedPosition);
            if (detectedEntry.getType() == 2) {
                FeedbackDetails deviceStateMessage = detectedEntry.getIssue().config;
                if (deviceStateMessage == null) {
                    deviceStateMessage = FeedbackDetails.DEFAULT_INSTANCE;
                }
                optional = Optional.of(deviceStateMessage.appName);
            } else {
                optional = Optional.of(detectedEntry.getTrackingId());
            }
        }
        this.issues.k(indexOfBugId);
        this.expandedPosition = optional.isEmpty() ? -1 : indexOfBugId((String) optional.get());
        // The old holder may now show a different position, so it is dropped; n() sets it again
        // when the expanded row is rebound.
        this.expandedHolder = null;
        h();
    }

    @Override
    public final lc g(ViewGroup parent, int viewType) {
        // Each holder receives this adapter, through which it reaches the shared expansion state,
        // logger and activity.
        return new DetectedIssueViewHolder2(this, LayoutInflater.from(this.activity).inflate(R.layout.detected_issue_list_item_v2, parent, false));
    }

    @Override
    public final void n(lc holder, int position) {
        DetectedIssueViewHolder2 detectedIssueViewHolder2 = (DetectedIssueViewHolder2) holder;
        DetectedEntry detectedEntry = (DetectedEntry) this.issues.b(position);
        // The holder's click handling acts on this entry.
        detectedIssueViewHolder2.item = detectedEntry;
        if (detectedEntry.getType() == 1) {
            detectedIssueViewHolder2.statusIcon.setImageResource(R.drawable.quantum_gm_ic_plus_gm_24);
            detectedIssueViewHolder2.statusIcon.setColorFilter(detectedIssueViewHolder2.adapter.activity.getColor(R.color.more_info_gray));
            detectedIssueViewHolder2.titleText.setText(R.string.proactive_issue_list_title);
            detectedIssueViewHolder2.statusText.setText(R.string.proactive_issue_list_content);
            detectedIssueViewHolder2.statusText.setTextColor(detectedIssueViewHolder2.adapter.activity.getColor(R.color.secondary_text_color));
            // Timestamps are in milliseconds; dividing by 1000 gives the whole seconds passed to
            // getElapsedText.
            detectedIssueViewHolder2.timestampText.setText(detectedIssueViewHolder2.adapter.timeUtil.getElapsedText(detectedEntry.getTimestamp().longValue() / 1000));
            detectedIssueViewHolder2.dismissButton.setText(R.string.dismiss_anr_button_text);
            detectedIssueViewHolder2.dismissButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.quantum_gm_ic_close_vd_theme_24, 0, 0, 0);
            detectedIssueViewHolder2.addDetailsButton.setVisibility(View.VISIBLE);
            detectedIssueViewHolder2.addDetailsButton.setText(R.string.add_details_button_text);
            detectedIssueViewHolder2.reviewDuplicatesButton.setVisibility(View.GONE);
            detectedIssueViewHolder2.briefStacktraceText.setVisibility(View.GONE);
            detectedIssueViewHolder2.viewErrorButton.setVisibility(View.GONE);
        } else {
            DeviceStateMessage issue = detectedEntry.getIssue();
            // A missing config falls back to the default instance, so the fields below are read
            // from defaults instead of throwing.
            FeedbackDetails deviceStateMessage = issue.config;
            if (deviceStateMessage == null) {
                deviceStateMessage = FeedbackDetails.DEFAULT_INSTANCE;
            }
            detectedIssueViewHolder2.titleText.setText(deviceStateMessage.screenshotPath);
            EventRecord imeInfo = deviceStateMessage.imeInfo;
            detectedIssueViewHolder2.timestampText.setText(detectedIssueViewHolder2.adapter.timeUtil.getElapsedText((imeInfo == null ? EventRecord.defaultInstance : imeInfo).timestampMillis / 1000));
            ((gdz) ((gdz) LOGGER.d())
                    .i("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapterV2$DetectedIssueItemViewHolder",
                    "bindData", 678, "DetectedIssuesAdapterV2.java")).t("Is brief stacktrace empty? %b", deviceStateMessage.osVersion.isEmpty());
            // The stack text and the view-error button appear only when the flag is on and
            // osVersion, the field shown as the brief stack text, is non-empty; otherwise both are
            // hidden so a reused holder does not keep them.
            if (FeatureFlags.isShowAutoDetectedIssuesStacktraceEnabled() && !deviceStateMessage.osVersion.isEmpty()) {
                detectedIssueViewHolder2.briefStacktraceText.setText(deviceStateMessage.osVersion);
                detectedIssueViewHolder2.briefStacktraceText.setVisibility(View.VISIBLE);
                detectedIssueViewHolder2.viewErrorButton.setVisibility(View.VISIBLE);
            } else {
                detectedIssueViewHolder2.briefStacktraceText.setVisibility(View.GONE);
                detectedIssueViewHolder2.viewErrorButton.setVisibility(View.GONE);
            }
            DuplicateStatus status = DuplicateStatus.forNumber(detectedEntry.getIssue().timestamp);
            if (status == null) {
                status = DuplicateStatus.UNRECOGNIZED;
            }
            if (status == DuplicateStatus.DUPLICATE) {
                detectedIssueViewHolder2.statusIcon.setImageResource(R.drawable.quantum_gm_ic_cloud_done_vd_cluster_24);
                detectedIssueViewHolder2.statusIcon.setColorFilter(detectedIssueViewHolder2.adapter.activity.getColor(R.color.duplicate_bugreport_icon));
                // The number in the duplicate message comes from getMinutesFromNow, given the
                // entry's timestamp in seconds and the current time in whole minutes.
                detectedIssueViewHolder2.statusText.setText(detectedIssueViewHolder2.adapter.activity.getString(R.string.duplicate_detected_issue, new Object[]{Integer.valueOf(TimeToTextUtil.getMinutesFromNow(detectedEntry.getTimestamp().longValue() / 1000, (int) (System.currentTimeMillis() / 60000)))}));
                detectedIssueViewHolder2.statusText.setTextColor(detectedIssueViewHolder2.adapter.activity.getColor(R.color.duplicate_bugreport_status));
                detectedIssueViewHolder2.dismissButton.setText(R.string.ignore_duplicate_bug_button_text);
                detectedIssueViewHolder2.dismissButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.quantum_gm_ic_cloud_off_vd_theme_24, 0, 0, 0);
                detectedIssueViewHolder2.addDetailsButton.setVisibility(View.GONE);
                detectedIssueViewHolder2.reviewDuplicatesButton.setVisibility(View.VISIBLE);
            } else {
                DeviceStateMessage issue2 = detectedEntry.getIssue();
                // The status is read again and matches the one above, so this branch covers every
                // status except DUPLICATE.
                DuplicateStatus status2 = DuplicateStatus.forNumber(issue2.timestamp);
                if (status2 == null) {
                    status2 = DuplicateStatus.UNRECOGNIZED;
                }
                if (status2 == DuplicateStatus.NO_DUPLICATE) {
                    detectedIssueViewHolder2.statusIcon.setImageResource(R.drawable.quantum_gm_ic_cloud_done_vd_cluster_24);
                    detectedIssueViewHolder2.statusIcon.setColorFilter(detectedIssueViewHolder2.adapter.activity.getColor(R.color.duplicate_bugreport_icon));
                    detectedIssueViewHolder2.statusText.setText(R.string.no_duplicate_detected_issue);
                    detectedIssueViewHolder2.statusText.setTextColor(detectedIssueViewHolder2.adapter.activity.getColor(R.color.duplicate_bugreport_status));
                    detectedIssueViewHolder2.dismissButton.setText(R.string.ignore_duplicate_bug_button_text);
                    detectedIssueViewHolder2.dismissButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.quantum_gm_ic_cloud_off_vd_theme_24, 0, 0, 0);
                    detectedIssueViewHolder2.addDetailsButton.setVisibility(View.VISIBLE);
                    detectedIssueViewHolder2.addDetailsButton.setText(R.string.report_bug_button_text);
                    detectedIssueViewHolder2.reviewDuplicatesButton.setVisibility(View.GONE);
                } else {
                    // UNRECOGNIZED and any other status are shown the same way as a proactive row.
                    detectedIssueViewHolder2.statusIcon.setImageResource(R.drawable.quantum_gm_ic_plus_gm_24);
                    detectedIssueViewHolder2.statusIcon.setColorFilter(detectedIssueViewHolder2.adapter.activity.getColor(R.color.more_info_gray));
                    detectedIssueViewHolder2.statusText.setText(R.string.proactive_issue_list_content);
                    detectedIssueViewHolder2.statusText.setTextColor(detectedIssueViewHolder2.adapter.activity.getColor(R.color.secondary_text_color));
                    detectedIssueViewHolder2.dismissButton.setText(R.string.dismiss_anr_button_text);
                    detectedIssueViewHolder2.dismissButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.quantum_gm_ic_close_vd_theme_24, 0, 0, 0);
                    detectedIssueViewHolder2.addDetailsButton.setVisibility(View.VISIBLE);
                    detectedIssueViewHolder2.addDetailsButton.setText(R.string.add_details_button_text);
                    detectedIssueViewHolder2.reviewDuplicatesButton.setVisibility(View.GONE);
                }
            }
        }
        // A recycled holder may still show another row's panel state, so both outcomes set the
        // panel and arrow explicitly; the matching holder also becomes expandedHolder so that a
        // later expansion elsewhere can collapse it.
        if (detectedIssueViewHolder2.b() == detectedIssueViewHolder2.adapter.expandedPosition) {
            detectedIssueViewHolder2.detailsPanel.setVisibility(View.VISIBLE);
            detectedIssueViewHolder2.adapter.expandedHolder = detectedIssueViewHolder2;
            HeartBeatStore.applyIconVariantB(detectedIssueViewHolder2.adapter.activity, detectedIssueViewHolder2.expandArrow);
            return;
        }
        detectedIssueViewHolder2.detailsPanel.setVisibility(View.GONE);
        HeartBeatStore.applyIconVariantA(detectedIssueViewHolder2.adapter.activity, detectedIssueViewHolder2.expandArrow);
    }

    @Override
    public final void p(lc holder) {
        DetectedIssueViewHolder2 detectedIssueViewHolder2 = (DetectedIssueViewHolder2) holder;
        // Dropping the reference stops a later expansion from hiding this holder's panel after it
        // is bound to another row; expandedPosition is kept, so n() reopens the panel when that
        // row is bound again.
        if (detectedIssueViewHolder2 == this.expandedHolder) {
            this.expandedHolder = null;
        }
    }

    /**
     * Scans the stored bug report files for the first one whose name-derived timestamp is later
     * than the given timestamp, and attaches it to userInput. If that file is the pending one, its
     * name goes into the input and the input's titleText is queued with the progress manager;
     * otherwise a non-empty file is described by a BugreportFile with uri, path, name and size. A
     * reuse logs one event and returns. Files with malformed or unparsable names, older files and
     * empty files are skipped, and if none matches, userInput is left unchanged.
     */
    public final void startOrReuseBugreport(long timestamp, hzp userInput) {
        BugReportFileUtil bugreportStorage = this.bugreportStorage;
        for (File file : bugreportStorage.listBugReportFiles()) {
            gds logger = LOGGER;
            ((gdz) ((gdz) logger.d())
                    .i("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapterV2", "startOrReuseBugreport",
                    319, "DetectedIssuesAdapterV2.java")).t("Checking bugreport %s", file.getName());
            try {
                long timestampFromFileName = bugreportStorage.getTimestampFromFileName(file.getName());
                // -1 marks a name from which no timestamp could be read; the file is skipped.
                if (timestampFromFileName == -1L) {
                    ((gdz) ((gdz) logger.e())
                            .i("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapterV2",
                            "startOrReuseBugreport", 323, "DetectedIssuesAdapterV2.java")).q("Timestamp is malformed.");
                } else if (timestamp < timestampFromFileName) {
                    String name = file.getName();
                    BugReportProgressManager bugreportNamer = this.bugreportNamer;
                    // The pending check comes before the size check, so the pending file is reused
                    // even when it is 0 bytes long.
                    if (name.equals(bugreportNamer.getPendingBugreportReference())) {
                        ((gdz) ((gdz) logger.d())
                                .i("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapterV2",
                                "startOrReuseBugreport", 329, "DetectedIssuesAdapterV2.java"))
                                .t("Reuse pending bug report: %s", name);
                        // The same check comes before every write to a builder's fields here and
                        // below.
                        if (!userInput.b.I()) {
                            userInput.o();
                        }
                        IssueReport instance = (IssueReport) userInput.b;
                        instance.timezoneName = name;
                        bugreportNamer.addPendingUserInput(((IssueReport) userInput.b).titleText);
                    } else {
                        if (file.length() <= 0L) {
                            ((gdz) ((gdz) logger.d())
                                    .i("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapterV2",
                                    "startOrReuseBugreport", 342, "DetectedIssuesAdapterV2.java"))
                                    .t("Cannot reuse 0 size bug report: %s", name);
                            // Empty files are skipped and the scan goes on to the next file.
                            continue;
                        }
                        ((gdz) ((gdz) logger.d())
                                .i("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapterV2",
                                "startOrReuseBugreport", 333, "DetectedIssuesAdapterV2.java"))
                                .t("Reuse bug report: %s", name);
                        // Builds a BugreportFile that describes the stored file, then sets it on
                        // the user input.
                        hzp attachment = BugreportFile.DEFAULT_INSTANCE.t();
                        String uri = bugreportStorage.getUriForFileName(file.getName()).toString();
                        if (!attachment.b.I()) {
                            attachment.o();
                        }
                        BugreportFile uriTarget = (BugreportFile) attachment.b;
                        uriTarget.uri = uri;
                        String absolutePath = file.getAbsolutePath();
                        if (!attachment.b.I()) {
                            attachment.o();
                        }
                        BugreportFile pathTarget = (BugreportFile) attachment.b;
                        pathTarget.absolutePath = absolutePath;
                        String fileName = file.getName();
                        if (!attachment.b.I()) {
                            attachment.o();
                        }
                        BugreportFile nameTarget = (BugreportFile) attachment.b;
                        nameTarget.name = fileName;
                        long size = file.length();
                        if (!attachment.b.I()) {
                            attachment.o();
                        }
                        ((BugreportFile) attachment.b).size = size;
                        userInput.setBugreportFile((BugreportFile) attachment.l());
                    }
                    // Both reuse paths log the same event and end the scan, so at most one file is
                    // attached.
                    this.eventLogger.log(LogEventCode.DETECTED_ISSUE_REUSE_BUGREPORT_IN_CACHE);
                    return;
                }
            } catch (ParseException e) {
                // A name that fails to parse is logged and skipped, and the scan continues.
                ErrorLogUtil.logError(LOGGER.e(), "Failed to parse bugreport name",
                        "com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapterV2", "startOrReuseBugreport",
                        '\u015d', "DetectedIssuesAdapterV2.java", e);
            }
        }
    }
}
