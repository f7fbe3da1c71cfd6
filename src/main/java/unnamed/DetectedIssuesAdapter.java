/*
 * Feeds a recycler list of detected issues and proactive bug report requests, held in a
 * SortedItemList ordered by DetectedIssuesComparator, and binds at most a configured number of
 * them. Binding fills each row by entry position code and expands only the row at
 * selectedPosition. removeEntry keeps that selection on the same entry by looking up its id again.
 * Entries call back into startOrReuseBugreport to attach a bug report file stamped after their
 * time, and use the adapter's activity, formatters, stores and metrics to build and launch report
 * input.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.text.ParseException;
import java.util.Optional;

public final class DetectedIssuesAdapter extends DiffConfig<ViewHolder> {

    public static final LoggerFactory LOG = LoggerFactory.getLogger("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapter");
    public final AppContext activity;
    public final BugreportComponentRegistry categoryMapper;
    public final TimeToTextUtil dateFormatter;
    /**
     * Sorted by DetectedIssuesComparator, which is given this adapter; getItemCount may bind fewer
     * rows than this holds.
     */
    public final SortedItemList entries;
    public final MetricsLogger metrics;
    private final BugReportFileUtil bugreportDir;
    private final BugReportProgressManager pendingBugreport;
    public final AppInfoUtil reportStore;
    /**
     * Holder of the expanded row, or null; cleared on removal and when that view is recycled, and
     * set again during binding.
     */
    public DetectedIssueViewHolder selectedHolder = null;
    /**
     * Index in entries of the expanded row, -1 when none is expanded.
     */
    public int selectedPosition = -1;
    public final HeartBeatStore viewHelper;

    public DetectedIssuesAdapter(AppContext activityContext2, TimeToTextUtil timeToTextUtil, HeartBeatStore heartBeatStore, MetricsLogger metricsLogger, AppInfoUtil appInfoUtil, BugReportProgressManager bugReportProgressManager, BugreportComponentRegistry bugreportComponentRegistry, BugReportFileUtil bugReportFileUtil) {
        this.activity = activityContext2;
        this.dateFormatter = timeToTextUtil;
        this.viewHelper = heartBeatStore;
        this.metrics = metricsLogger;
        this.reportStore = appInfoUtil;
        this.pendingBugreport = bugReportProgressManager;
        this.categoryMapper = bugreportComponentRegistry;
        this.bugreportDir = bugReportFileUtil;
        this.entries = new SortedItemList(DetectedIssueItem.class, new DetectedIssuesComparator(this));
    }

    /**
     * Age of getIssueId, read as epoch millis, in whole minutes; e.g. an id 150000 ms old gives 2,
     * because integer division truncates.
     */
    public static int ageInMinutes(DetectedIssueItem detectedIssueItem) {
        return (int) ((System.currentTimeMillis() - detectedIssueItem.getIssueId()) / 60000L);
    }

    /**
     * Linear scan by each entry's matchesFilter, returning the first hit or -1.
     */
    private final int indexOfId(String str) {
        SortedItemList itemList = this.entries;
        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            if (((DetectedIssueItem) itemList.get(i)).matchesFilter(str)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int getItemCount() {
        // Caps the bound rows: with a maximum of 3 and 5 entries, only positions 0 to 2 are bound.
        return Math.min((int) AppVersionProvider.getMaxVisibleCount(), this.entries.size());
    }

    /** Shows the given issues in place of the current ones, in one batch. */
    public final void updateIssues(java.util.List newIssues) {
        // Clearing and then adding inside one batch drops entries missing from newIssues; an empty
        // list empties the adapter.
        entries.beginBatchedUpdates();
        entries.clear();
        entries.addAll(newIssues);
        entries.endBatchedUpdates();
    }

    public final long getProactiveRequestTimestamp() {
        // Reads 0 when no request timestamp is stored, which is the state after
        // ProactivelyRequestedEntry's clearProactiveRequest removes the key.
        return PrefsUtil.getPrefs(this.activity.getApplicationContext()).getLong("KEY_FCM_PROACTIVE_REQUEST_TIMESTAMP_MILLIS", 0L);
    }

    public final void removeEntry(String str) {
        int indexOfId = indexOfId(str);
        // Unknown ids are ignored.
        if (indexOfId == -1) {
            return;
        }
        // Remember the selected entry's id so the selection survives the removal.
        Optional empty = (this.selectedPosition < 0 || this.entries.size() <= this.selectedPosition) ? Optional.empty() : ((DetectedIssueItem) this.entries.get(this.selectedPosition)).getPosition() == 2 ? Optional.of(((DetectedIssueItem) this.entries.get(this.selectedPosition)).getIssue().appName) : Optional.of(((DetectedIssueItem) this.entries.get(this.selectedPosition)).getTitle());
        this.entries.removeAt(indexOfId);
        // The key is the issue's appName for position 2 entries and the title otherwise, the same
        // values each entry's matchesFilter compares. E.g. with the selection at 3 and index 1
        // removed, the lookup finds the entry at 2; if the selected entry itself was removed, it
        // yields -1.
        this.selectedPosition = !empty.isEmpty() ? indexOfId((String) empty.get()) : -1;
        // Dropped because notifyDataSetChanged rebinds the rows, and binding sets it again for the
        // row at the new selectedPosition.
        this.selectedHolder = null;
        notifyDataSetChanged();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without a parent view.
        return new DetectedIssueViewHolder(this, LayoutInflater.from(this.activity).inflate(2131558490, null));
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int i) {
        SortedItemList itemList = this.entries;
        DetectedIssueViewHolder detectedIssueViewHolder = (DetectedIssueViewHolder) viewHolder;
        DetectedIssueItem detectedIssueItem = (DetectedIssueItem) itemList.get(i);
        detectedIssueViewHolder.item = detectedIssueItem;
        // A recycled holder may still show the summary and button from an earlier position 2 row,
        // so both are hidden first and shown again only when needed.
        detectedIssueViewHolder.summaryView.setVisibility(View.GONE);
        detectedIssueViewHolder.errorDetailsButton.setVisibility(View.GONE);
        if (detectedIssueItem.getPosition() == 1) {
            // Position 1 rows show a fixed title and the time since getIssueId, divided by 1000 to
            // pass seconds.
            detectedIssueViewHolder.titleView.setText(2131953131);
            detectedIssueViewHolder.subtitleView.setText(detectedIssueViewHolder.adapter.dateFormatter.getElapsedText(detectedIssueItem.getIssueId().longValue() / 1000));
        } else {
            FeedbackDetails issue = detectedIssueItem.getIssue();
            detectedIssueViewHolder.titleView.setText(issue.screenshotPath);
            TextView textView = detectedIssueViewHolder.subtitleView;
            TimeToTextUtil timeToTextUtil = detectedIssueViewHolder.adapter.dateFormatter;
            EventRecord eventRecord = issue.imeInfo;
            // A missing event record falls back to the default instance for its timestamp.
            if (eventRecord == null) {
                eventRecord = EventRecord.defaultInstance;
            }
            textView.setText(timeToTextUtil.getElapsedText(eventRecord.timestampMillis / 1000));
            (DetectedIssuesAdapter.LOG.atInfo()).withSource("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapter$DetectedIssueItemViewHolder", "bindData", 693, "DetectedIssuesAdapter.java").logf("Is brief stacktrace empty? %b", issue.osVersion.isEmpty());
            // The summary and error details button appear only with the flag on and a non-empty
            // osVersion; the holder handles the button click.
            if (FeatureFlags.isShowAutoDetectedIssuesStacktraceEnabled() && !issue.osVersion.isEmpty()) {
                detectedIssueViewHolder.summaryView.setText(issue.osVersion);
                detectedIssueViewHolder.summaryView.setVisibility(View.VISIBLE);
                detectedIssueViewHolder.errorDetailsButton.setVisibility(View.VISIBLE);
                detectedIssueViewHolder.errorDetailsButton.setOnClickListener(detectedIssueViewHolder);
            }
        }
        DetectedIssuesAdapter detectedIssuesAdapter = detectedIssueViewHolder.adapter;
        // Only the row whose b() equals selectedPosition is expanded and becomes selectedHolder;
        // every other row is collapsed and gets the other icon variant.
        if (detectedIssueViewHolder.b() == detectedIssuesAdapter.selectedPosition) {
            detectedIssueViewHolder.container.setVisibility(View.VISIBLE);
            detectedIssuesAdapter.selectedHolder = detectedIssueViewHolder;
            HeartBeatStore.applyIconVariantB(detectedIssuesAdapter.activity, detectedIssueViewHolder.expandIcon);
        } else {
            detectedIssueViewHolder.container.setVisibility(View.GONE);
            HeartBeatStore.applyIconVariantA(detectedIssuesAdapter.activity, detectedIssueViewHolder.expandIcon);
        }
    }

    @Override
    public final void onViewRecycled(ViewHolder viewHolder) {
        // A recycled view can be rebound to another row, so it stops counting as the selected
        // holder.
        if (((DetectedIssueViewHolder) viewHolder) == this.selectedHolder) {
            this.selectedHolder = null;
        }
    }

    /**
     * Uses the first file, in listing order, whose name timestamp is later than j, then logs a
     * reuse metric and returns; with no such file, the builder is left unchanged. E.g. for j =
     * 1000, a file stamped 900 is skipped and one stamped 1500 is used.
     */
    public final void startOrReuseBugreport(long j, ProtoBuilder builder) {
        for (File file : this.bugreportDir.listBugReportFiles()) {
            Logger logger = LOG;
            (logger.atInfo()).withSource("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapter", "startOrReuseBugreport", 315, "DetectedIssuesAdapter.java").logf("Checking bugreport %s", file.getName());
            try {
                long timestampFromFileName = this.bugreportDir.getTimestampFromFileName(file.getName());
                // A -1 timestamp or a ParseException skips only that file; the loop goes on with
                // the next.
                if (timestampFromFileName == -1) {
                    (logger.atWarning()).withSource("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapter", "startOrReuseBugreport", 319, "DetectedIssuesAdapter.java").log("Timestamp is malformed.");
                } else if (j < timestampFromFileName) {
                    String name = file.getName();
                    // The pending report, matched by name, is not attached: its name goes into the
                    // builder's timezoneName, and the input's titleText is handed to the progress
                    // manager.
                    if (name.equals(this.pendingBugreport.getPendingBugreportReference())) {
                        (logger.atInfo()).withSource("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapter", "startOrReuseBugreport", 325, "DetectedIssuesAdapter.java").logf("Reuse pending bug report: %s", name);
                        if (!builder.message.isMutable()) {
                            builder.makeMutable();
                        }
                        ((IssueReport) builder.message).timezoneName = name;
                        this.pendingBugreport.addPendingUserInput(((IssueReport) builder.message).titleText);
                    } else if (file.length() <= 0) {
                        (logger.atInfo()).withSource("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapter", "startOrReuseBugreport", 338, "DetectedIssuesAdapter.java").logf("Cannot reuse 0 size bug report: %s", name);
                        // An empty file cannot be reused, so the search continues instead of
                        // returning.
                        continue;
                    } else {
                        (logger.atInfo()).withSource("com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapter", "startOrReuseBugreport", 329, "DetectedIssuesAdapter.java").logf("Reuse bug report: %s", name);
                        // Any other qualifying file becomes an Attachment with its content uri,
                        // absolute path, name and size; each write first makes the attachment
                        // message mutable.
                        ProtoBuilder attachmentBuilder = Attachment.DEFAULT_INSTANCE.newBuilder();
                        String uri = this.bugreportDir.getUriForFileName(file.getName()).toString();
                        if (!attachmentBuilder.message.isMutable()) {
                            attachmentBuilder.makeMutable();
                        }
                        ((Attachment) attachmentBuilder.message).uri = uri;
                        String absolutePath = file.getAbsolutePath();
                        if (!attachmentBuilder.message.isMutable()) {
                            attachmentBuilder.makeMutable();
                        }
                        ((Attachment) attachmentBuilder.message).filePath = absolutePath;
                        String name2 = file.getName();
                        if (!attachmentBuilder.message.isMutable()) {
                            attachmentBuilder.makeMutable();
                        }
                        ((Attachment) attachmentBuilder.message).fileName = name2;
                        long length = file.length();
                        if (!attachmentBuilder.message.isMutable()) {
                            attachmentBuilder.makeMutable();
                        }
                        ((Attachment) attachmentBuilder.message).fileSize = length;
                        builder.addAttachment((Attachment) attachmentBuilder.build());
                    }
                    this.metrics.logEvent(LogEventCode.DETECTED_ISSUE_REUSE_BUGREPORT_IN_CACHE);
                    return;
                }
            } catch (ParseException e) {
                ErrorLogUtil.logError(LOG.atWarning(), "Failed to parse bugreport name", "com/google/android/apps/betterbug/bugslist/DetectedIssuesAdapter", "startOrReuseBugreport", '\u0159', "DetectedIssuesAdapter.java", e);
            }
        }
    }
}
