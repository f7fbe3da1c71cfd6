/*
 * Binds one detected-issue row and reacts to its clicks. The adapter's selectedPosition and
 * selectedHolder track the single expanded row, and they are -1 and null when no row is expanded.
 * Tapping another row hides the previous row's container and fades this one in; tapping the
 * expanded row fades it out. Each button tap logs a metric through the adapter, then calls the
 * matching DetectedIssueItem method.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for a detected issue row.
 */
final class DetectedIssueViewHolder extends ViewHolder
    implements View.OnClickListener {

  public final TextView errorDetailsButton;
  public final TextView subtitleView;
  public final ImageView expandIcon;
  /**
   * The summary and action area that is shown on expand and hidden on collapse.
   */
  public final View container;
  public final TextView titleView;
  public final TextView summaryView;
  final DetectedIssuesAdapter adapter;
  /**
   * The constructor does not set this, and the button cases dereference it, so it must be assigned
   * before a button is clicked.
   */
  public DetectedIssueItem item;

    public DetectedIssueViewHolder(final DetectedIssuesAdapter adapter,
                                   final View row) {
        super(row);

        this.adapter = adapter;

        this.container = row.findViewById(R.id.summary_and_action_container);
        titleView = (TextView) row.findViewById(R.id.title);
        subtitleView = (TextView) row.findViewById(R.id.subtitle);
        expandIcon = (ImageView) row.findViewById(R.id.expand);
        summaryView = (TextView) row.findViewById(R.id.summary);
        errorDetailsButton = (TextView) row.findViewById(R.id.view_error_details_button);

        final TextView addDetailsButton =
                (TextView) row.findViewById(R.id.add_details_button);
        final TextView dismissButton = (TextView) row.findViewById(R.id.dismiss_button);

        // The row, add-details and dismiss views all route to onClick, which tells them apart by
        // view id.
        row.findViewById(R.id.row).setOnClickListener(this);
        addDetailsButton.setOnClickListener(this);
        dismissButton.setOnClickListener(this);
    }

  @Override
  public void onClick(final View view) {
      final DetectedIssuesAdapter adapter;
    switch (view.getId()) {
      case R.id.row:
          adapter = this.adapter;
        // The result of b() differs from the recorded selection whenever this row is not the
        // expanded one.
        if (adapter.selectedPosition != b()) {
          // Collapse the previously expanded row before expanding this one.
          if (adapter.selectedHolder != null) {
            // The previous container is hidden at once rather than animated.
            adapter.selectedHolder.container.setVisibility(View.GONE);
            HeartBeatStore.applyIconVariantA(this.adapter.activity, adapter.selectedHolder.expandIcon);
          }
          // ResetAlphaListener restores alpha 1 if the fade-in is cancelled, so an interrupted
          // fade does not leave the container partly transparent.
          adapter.viewHelper.fadeIn(this.container,
              new ResetAlphaListener(this));
          HeartBeatStore.applyIconVariantB(adapter.activity, expandIcon);
          adapter.selectedPosition = b();
          adapter.selectedHolder = DetectedIssueViewHolder.this;
          view.announceForAccessibility(adapter.activity
              .getString(R.string.detected_issue_expanded));
        } else {
          // HideOnEndListener sets GONE whether the fade-out ends or is cancelled, so the
          // container always ends up hidden.
          adapter.viewHelper.fadeOut(this.container,
              new HideOnEndListener(this));
          HeartBeatStore.applyIconVariantA(adapter.activity, expandIcon);
          // With -1 recorded, the next tap on any row takes the expand branch.
          adapter.selectedPosition = -1;
          adapter.selectedHolder = null;
          view.announceForAccessibility(adapter.activity
              .getString(R.string.detected_issue_collapsed));
        }
        break;
      case R.id.add_details_button:
          // The metric is recorded before the item action runs.
          this.adapter.metrics
              .k(LogEventCode.ADD_DETAILS_TO_DETECTED_ISSUE);
          item.addDetails();
        break;
      case R.id.dismiss_button:
          this.adapter.metrics.k(
              LogEventCode.DISMISS_DETECTED_ISSUE);
          item.dismiss();
        break;
      case R.id.view_error_details_button:
          this.adapter.metrics.k(
              LogEventCode.VIEW_ERROR_DETAILS);
          item.viewErrorDetails();
        break;
    }
  }
}
