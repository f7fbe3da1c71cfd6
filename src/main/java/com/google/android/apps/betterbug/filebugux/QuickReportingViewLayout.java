/*
 * Shows one quick-reporting card body. The two-argument constructor inflates the body layout into
 * this LinearLayout, looks up the button, hint, link, title, detail and footer views, and attaches
 * click dispatchers to the first three. Callers then fill in text through the public views or
 * setDetailText, and switch between the two layouts with updateButtons, which toggles the button
 * and link and re-anchors the hint. The metrics logger is taken from the context's component in
 * onFinishInflate. findIssueReportFormActivity unwraps the context to reach the hosting activity.
 */
package com.google.android.apps.betterbug.filebugux;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.common.inject.HasComponent;

import unnamed.ComponentHolder;
import unnamed.ViewClickDispatcher;
import unnamed.MetricsLogger;
import unnamed.FluentLogger;

/**
 * The layout of the descriptive texts of the supported quick reporting type in the QuickReporting
 * cards.
 */
public class QuickReportingViewLayout extends LinearLayout {
  private static final FluentLogger logger =
      FluentLogger.forName("com/google/android/apps/betterbug/filebugux/QuickReportingViewLayout");
  public Button moreInfoButton;
  public TextView hintView;
  public TextView titleView;
  public TextView footerView;
  private TextView detailView;

  private TextView linkView;
  private LinearLayout container;

  /**
   * Stays null until onFinishInflate runs, which happens only when this view is inflated from XML.
   */
  public MetricsLogger eventLogger;

  /**
   * Inflates nothing and looks up no views, so every view field stays null when this constructor
   * is used.
   */
  public QuickReportingViewLayout(Context context) {
    super(context);
  }

  public QuickReportingViewLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    // The body is inflated into this view. Inflate then returns that root, which is why the cast
    // to LinearLayout holds.
    ViewGroup container = this;
    this.container =
        (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.quick_reporting_view_body_layout, container);

    // Each lookup relies on the inflated body containing these ids; a missing id yields null and
    // the next setOnClickListener call throws NullPointerException.
    moreInfoButton = (Button) this.container.findViewById(R.id.more_info_button);
    moreInfoButton.setOnClickListener(new ViewClickDispatcher(this,14));
    hintView = (TextView) this.container.findViewById(R.id.hint);
    hintView.setOnClickListener(new ViewClickDispatcher(this,15));
    linkView = (TextView) this.container.findViewById(R.id.link_text);
    linkView.setOnClickListener(new ViewClickDispatcher(this,16));
    titleView = (TextView) this.container.findViewById(R.id.title);
    detailView = (TextView) this.container.findViewById(R.id.detail);
    footerView = (TextView) this.container.findViewById(R.id.footer);
  }

  /**
   * Walks the wrapper chain one getBaseContext step at a time, because a view's context may be a
   * wrapper, such as a theme wrapper, around the activity. An Activity is itself a ContextWrapper,
   * so it is matched before any unwrapping. If a non-wrapper base is reached without a match, this
   * throws IllegalArgumentException.
   */
  public final IssueReportFormActivity findIssueReportFormActivity() {
    Context context = getContext();
    while (context instanceof ContextWrapper) {
      if (context instanceof IssueReportFormActivity) {
        return (IssueReportFormActivity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    throw new IllegalArgumentException("must be IssueReportFormActivity");
  }

  /**
   * Sets the detail text on the card and shows the detail view immediately if the text is not null
   * / empty. Otherwise, hide the detailView.
   */
  public final void setDetailText(String detailText) {
    // TextUtils.isEmpty treats null and "" alike, so both hide the view with GONE, which also
    // frees its layout space; the previous text stays set while the view is hidden.
    if (TextUtils.isEmpty(detailText)) {
      detailView.setVisibility(GONE);
    } else {
      detailView.setVisibility(VISIBLE);
      detailView.setText(detailText);
    }
  }

  /** Update button visibility */
  public final void updateButtons(boolean needMoreInfo) {
    logger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/filebugux/QuickReportingViewLayout", "updateButtons", 139, "QuickReportingViewLayout.java").log("updateButtons needMoreInfo: %s", needMoreInfo);
    moreInfoButton.setVisibility(needMoreInfo != true ? VISIBLE : GONE);
    linkView.setVisibility(needMoreInfo != true ? VISIBLE : GONE);
    // This cast requires the hint's parent in the body layout to be a RelativeLayout.
    RelativeLayout.LayoutParams params =
        (RelativeLayout.LayoutParams) hintView.getLayoutParams();
    // With needMoreInfo true, the button and link are gone, so the hint drops its end margin and
    // its START_OF anchor and stretches to the parent's end. With false, it sits before the
    // visible button, separated by the horizontal margin dimension.
    if (needMoreInfo) {
      params.setMarginEnd(0);
      params.removeRule(RelativeLayout.START_OF);
      params.addRule(RelativeLayout.ALIGN_PARENT_END);
    } else {
      params.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
      params.addRule(RelativeLayout.START_OF, moreInfoButton.getId());
      params.removeRule(RelativeLayout.ALIGN_PARENT_END);
    }
    // Reassigning the params makes the changed rules and margin take effect in the next layout
    // pass.
    hintView.setLayoutParams(params);
  }

  @Override
  protected final void onFinishInflate() {
    super.onFinishInflate();
    // The context must implement HasComponent and supply a ComponentHolder, or this throws
    // ClassCastException.
    eventLogger = ((ComponentHolder) ((HasComponent) getContext()).getComponent()).getMetricsLogger();
  }
}
