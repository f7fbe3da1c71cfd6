/*
 * Issue-type and component section that adds an app-issue mode to ExpandableView. initiate caches
 * the hint, app-issue layout and text views once the base frame is built, and setAppIssue and
 * setIssueTypeText change state and then rerun updateExpandableSection. Outside app-issue mode the
 * base look applies, with a tap-to-expand prompt. In app-issue mode, text replaces the icons, and
 * profileFeatures, obtained in onFinishInflate, chooses the expanded title.
 */
package com.google.android.apps.betterbug.filebugux;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.common.inject.HasComponent;

import unnamed.ComponentHolder;
import unnamed.LoggerFactory;
import unnamed.ProfileFeatures;

/** Initiates an expandable view for issue type and component selection. */
public class IssueTypeAndComponentExpandableView extends ExpandableView {

  public static final LoggerFactory logger =
      LoggerFactory.forName("com/google/android/apps/betterbug/filebugux/IssueTypeAndComponentExpandableView");

  private TextView issueTypeHintView;
  private LinearLayout appIssueLayout;
  public TextView issueTypeView;
  public TextView componentView;
  private boolean isAppIssue;
  ProfileFeatures profileFeatures;

  @Override
  protected final void onFinishInflate() {
    super.onFinishInflate();
    ComponentHolder component = (ComponentHolder) ((HasComponent) getContext()).getComponent();
    metricsLogger = component.metricsLogger();
    // profileFeatures stays null until here, so the expanded app-issue branch of
    // updateExpandableSection must not run before inflation finishes.
    profileFeatures = component.profileFeatures();
  }

  @Override
  protected final void initiate() {
    // super.initiate already calls updateExpandableSection before the fields below are set; this
    // does no harm only because isAppIssue is still false then, which keeps this override on the
    // base path.
    super.initiate();
    issueTypeHintView = contentView.findViewById(R.id.issue_type_hint_view);
    appIssueLayout = (LinearLayout) contentView.findViewById(R.id.app_issue_layout);
    issueTypeView = contentView.findViewById(R.id.issue_type);
    componentView = contentView.findViewById(R.id.component);
  }

  @Override
  public final void updateExpandableSection() {
    if (!isAppIssue) {
      // Sets the prompt text only when collapsed; the base method then shows the prompt only for
      // the secondary layout id.
      if (!expanded) {
        expandView.setText(R.string.bugreport_reminder_tap_to_expand_title);
      }
      super.updateExpandableSection();
      return;
    }
    logger
        .atDebug()
        .withSite(
            "com/google/android/apps/betterbug/filebugux/IssueTypeAndComponentExpandableView",
            "updateExpandableSection",
            92,
            "IssueTypeAndComponentExpandableView.java")
        .logWithTwoFlags(
            "updateExpandableSection, should expand: %s, isAppIssue: %s",
            expanded, isAppIssue);

    // App-issue mode never shows the add or remove icon; expandView carries the state as text
    // instead.
    titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
        /* start= */ null,
        /* top= */ null,
        /* end= */ null,
        /* bottom= */ null);

    if (expanded) {
      if (profileFeatures.matchesGroup(ProfileFeatures.bugreportShortcutPredicate)) {
        titleView.setText(R.string.summary_shortcut_menu_app_issue_hint_text);
      } else {
        titleView.setText(R.string.summary_issue_category_app_issue_hint_text);
      }
      issueTypeHintView.setVisibility(GONE);
      expandView.setText(R.string.edit);
      expandView.setVisibility(VISIBLE);
      headerLayout.setBackgroundColor(getContext().getColor(R.color.bucket_title_background_color));
      bodyLayout.setVisibility(VISIBLE);
    } else {
      expandView.setText(R.string.bugreport_reminder_tap_to_expand_title);
      expandView.setVisibility(VISIBLE);
      // Collapsing restores the attribute title, because the expanded branch overwrote titleView's
      // text.
      titleView.setText(title);
      issueTypeHintView.setVisibility(VISIBLE);
      headerLayout.setBackgroundColor(getContext().getColor(R.color.bucket_header_background_color));
      bodyLayout.setVisibility(GONE);
    }
  }

  public final void setAppIssue(boolean isAppIssue) {
    this.isAppIssue = isAppIssue;
    appIssueLayout.setVisibility(isAppIssue ? VISIBLE : GONE);
    updateExpandableSection();
    requestLayout();
    invalidate();
  }

  /** Shows or hides the whole section. */
  public final void setVisible(boolean visible) {
    setVisibility(visible ? VISIBLE : GONE);
  }

  /**
   * The text goes to issueTypeHintView, which app-issue mode shows only while collapsed.
   */
  public final void setIssueTypeText(String text) {
    issueTypeHintView.setText(text);
    updateExpandableSection();
    requestLayout();
    invalidate();
  }

  public IssueTypeAndComponentExpandableView(Context context) {
    super(context);
  }

  public IssueTypeAndComponentExpandableView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }
}
