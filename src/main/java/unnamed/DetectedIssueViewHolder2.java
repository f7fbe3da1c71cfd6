/*
 * Holds the views of one row in the detected-issue list and routes that row's clicks. The
 * constructor looks up each child view once and registers itself as the click listener on the
 * header and the four buttons. onClick then dispatches on the clicked view's id. Header clicks
 * toggle the details panel by reading and writing the adapter's expandedPosition and
 * expandedHolder, which all holders share. Button clicks log an event through the adapter's
 * eventLogger and then call the bound item, so item must be set before a click arrives.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class DetectedIssueViewHolder2 extends lc implements View.OnClickListener {
    final DetectedIssuesAdapter2 adapter;
    public final TextView addDetailsButton;
    public final TextView briefStacktraceText;
    public final View detailsPanel;
    public final TextView dismissButton;
    public final ImageView expandArrow;
    /**
     * Set by the adapter's n() each time this holder is bound; onClick reads it for every click,
     * so the holder needs a bind before its first click.
     */
    public DetectedEntry item;
    public final TextView reviewDuplicatesButton;
    public final TextView statusText;
    public final ImageView statusIcon;
    public final TextView timestampText;
    public final TextView titleText;
    public final TextView viewErrorButton;

    public DetectedIssueViewHolder2(DetectedIssuesAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.detailsPanel = itemView.findViewById(R.id.details_panel);
        this.statusIcon = (ImageView) itemView.findViewById(R.id.status_icon);
        this.titleText = (TextView) itemView.findViewById(R.id.title_text);
        this.statusText = (TextView) itemView.findViewById(R.id.status_text);
        this.timestampText = (TextView) itemView.findViewById(R.id.timestamp_text);
        this.expandArrow = (ImageView) itemView.findViewById(R.id.expand_arrow);
        this.briefStacktraceText = (TextView) itemView.findViewById(R.id.brief_stacktrace);
        this.addDetailsButton = (TextView) itemView.findViewById(R.id.add_details_button);
        this.viewErrorButton = (TextView) itemView.findViewById(R.id.view_error_button);
        this.dismissButton = (TextView) itemView.findViewById(R.id.dismiss_button);
        this.reviewDuplicatesButton = (TextView) itemView.findViewById(R.id.review_duplicates_button);
        // Only the header toggles expansion, not the whole item view; no field keeps the header
        // because it is needed only here, to attach the listener.
        itemView.findViewById(R.id.header_content).setOnClickListener(this);
        this.addDetailsButton.setOnClickListener(this);
        this.viewErrorButton.setOnClickListener(this);
        this.dismissButton.setOnClickListener(this);
        this.reviewDuplicatesButton.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        // getIssue returns null for proactively requested entries (see ProactiveOrDetectedIssue),
        // so each branch below checks issue before reading its duplicate status.
        DeviceStateMessage issue = item.getIssue();
        if (id == R.id.header_content) {
            DetectedIssuesAdapter2 adapter = this.adapter;
            // A click on a row other than the expanded one expands it; a click on the expanded row
            // collapses it.
            if (adapter.expandedPosition != b()) {
                // Collapse the previously expanded row before expanding this one
                DetectedIssueViewHolder2 expandedHolder = adapter.expandedHolder;
                // expandedHolder can be null while expandedPosition is set, because the adapter's
                // p() clears it when that holder is recycled; then there is no panel to collapse.
                if (expandedHolder != null) {
                    expandedHolder.detailsPanel.setVisibility(View.GONE);
                    HeartBeatStore.applyIconVariantA(adapter.activity, adapter.expandedHolder.expandArrow);
                }
                // RevealCancelListener restores full alpha if the fade-in is cancelled, so the
                // panel is not left partly transparent.
                adapter.detailsHelper.fadeIn(detailsPanel, new RevealCancelListener(this));
                AppContext activity = adapter.activity;
                HeartBeatStore.applyIconVariantB(activity, expandArrow);
                // Recording the position lets the adapter's n() reopen this panel when the row is
                // bound again.
                adapter.expandedPosition = b();
                adapter.expandedHolder = this;
                view.announceForAccessibility(activity.getString(2131952291));
                return;
            }
            // HideAnimationListener sets the panel to GONE whether the fade-out ends or is
            // cancelled.
            adapter.detailsHelper.fadeOut(detailsPanel, new HideAnimationListener(this));
            AppContext activity = adapter.activity;
            HeartBeatStore.applyIconVariantA(activity, expandArrow);
            // -1 means no row is expanded, so n() binds every row collapsed.
            adapter.expandedPosition = -1;
            adapter.expandedHolder = null;
            view.announceForAccessibility(activity.getString(2131952283));
            return;
        }
        if (id == R.id.add_details_button) {
            if (issue != null) {
                // forNumber returns null for a number with no matching constant; that null is
                // treated as UNRECOGNIZED, which logs the same generic event as a missing issue.
                DuplicateStatus status = DuplicateStatus.forNumber(issue.timestamp);
                if ((status == null ? DuplicateStatus.UNRECOGNIZED : status) == DuplicateStatus.NO_DUPLICATE) {
                    adapter.eventLogger.log(LogEventCode.TAKE_NEW_BUGREPORT_NO_DUPLICATE_DETECTED_ISSUE);
                } else {
                    adapter.eventLogger.log(LogEventCode.ADD_DETAILS_TO_DETECTED_ISSUE);
                }
            } else {
                adapter.eventLogger.log(LogEventCode.ADD_DETAILS_TO_DETECTED_ISSUE);
            }
            item.submitUserInput();
            return;
        }
        if (id == R.id.dismiss_button) {
            // Duplicates log their own event and return early, so the block below only sees
            // non-duplicates and proactive entries, which it splits into NO_DUPLICATE and the
            // rest.
            if (issue != null) {
                DuplicateStatus status = DuplicateStatus.forNumber(issue.timestamp);
                if ((status == null ? DuplicateStatus.UNRECOGNIZED : status) == DuplicateStatus.DUPLICATE) {
                    adapter.eventLogger.log(LogEventCode.IGNORE_DUPLICATE_DETECTED_ISSUE);
                    item.dismiss();
                    return;
                }
            }
            if (issue != null) {
                DuplicateStatus status = DuplicateStatus.forNumber(issue.timestamp);
                if ((status == null ? DuplicateStatus.UNRECOGNIZED : status) == DuplicateStatus.NO_DUPLICATE) {
                    adapter.eventLogger.log(LogEventCode.IGNORE_NO_DUPLICATE_DETECTED_ISSUE);
                } else {
                    adapter.eventLogger.log(LogEventCode.DISMISS_DETECTED_ISSUE);
                }
            } else {
                adapter.eventLogger.log(LogEventCode.DISMISS_DETECTED_ISSUE);
            }
            item.dismiss();
            return;
        }
        if (id == R.id.view_error_button) {
            adapter.eventLogger.log(LogEventCode.VIEW_ERROR_DETAILS);
            // For a detected issue, removeEntry opens a yes/no dialog whose message is the
            // config's deviceModel text; for a proactive entry it does nothing.
            item.removeEntry();
            return;
        }
        if (id == R.id.review_duplicates_button) {
            adapter.eventLogger.log(LogEventCode.REVIEW_POTENTIAL_DUPLICATES);
            // showDetails opens a bottom sheet only for detected issues.
            item.showDetails();
        }
    }
}
