/*
 * Collapsible section. The AttributeSet constructor reads expanded, title and a content layout id
 * from styled attributes, then initiate inflates a header-and-body frame into this view, inflates
 * the content layout into the body and applies the state through updateExpandableSection. Header
 * clicks go to a ViewClickDispatcher. The secondary_expandable_layout id makes the collapsed
 * section show a text prompt instead of an add icon.
 */
package com.google.android.apps.betterbug.filebugux;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.common.inject.HasComponent;

import unnamed.ComponentHolder;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.StyleableIds;
import unnamed.ViewClickDispatcher;

/**
 * An expandable view which includes a header layout and a content layout.
 *
 * <p>The header layout consists of a title and an icon representing that the view can be expanded
 * or collapsed. The content layout is inflated from the layout given in the view's attributes.
 */
public class ExpandableView extends LinearLayout {

  private static final LoggerFactory logger =
      LoggerFactory.forName("com/google/android/apps/betterbug/filebugux/ExpandableView");

  public String title;
  public boolean expanded;
  private int contentLayoutId;
  public MetricsLogger metricsLogger;

  public View contentView;
  public TextView titleView;
  public LinearLayout headerLayout;
  public LinearLayout bodyLayout;

  public TextView expandView;

  /**
   * Called from the constructor, so a subclass override runs before the subclass's own field
   * initializers, and a subclass field with an initializer would overwrite what its initiate
   * stored.
   */
  protected void initiate() {
    logger
        .atDebug()
        .withSite(
            "com/google/android/apps/betterbug/filebugux/ExpandableView",
            "initiate",
            96,
            "ExpandableView.java")
        .logWithArgAndFlag("initiate, title: %s, expanded: %s", title, expanded);
    ViewGroup viewGroup = this;
    contentView =
        LayoutInflater.from(getContext()).inflate(R.layout.expandable_layout, viewGroup);
    headerLayout = (LinearLayout) contentView.findViewById(R.id.title_layout);
    titleView = (TextView) contentView.findViewById(R.id.title);
    bodyLayout = (LinearLayout) contentView.findViewById(R.id.bodyLayout);
    titleView.setText(title);
    headerLayout.setOnClickListener(
        new ViewClickDispatcher(this, 4));
    LayoutInflater.from(getContext()).inflate(contentLayoutId, bodyLayout);
    expandView = contentView.findViewById(R.id.expand_view);
    // Only the secondary layout starts with the prompt visible; updateExpandableSection then sets
    // it again from expanded.
    expandView.setVisibility(
        isSecondaryLayout() ? VISIBLE : GONE);
    updateExpandableSection();
  }

  public final void setTitle(String title) {
    this.title = title;
    titleView.setText(title);
    requestLayout();
    invalidate();
  }

  public void updateExpandableSection() {
    logger
        .atDebug()
        .withSite(
            "com/google/android/apps/betterbug/filebugux/ExpandableView",
            "updateExpandableSection",
            127,
            "ExpandableView.java")
        .logWithArg("updateExpandableSection, should expand: %s", expanded);
    // Expanded: the prompt is hidden, a remove icon sits at the end of the title and the body is
    // shown. Collapsed: the secondary layout shows the prompt with no icon, any other id gets an
    // add icon, and the body is hidden.
    if (expanded) {
      expandView.setVisibility(GONE);
      titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
          /* start= */ null,
          /* top= */ null,
          getContext().getDrawable(R.drawable.quantum_gm_ic_remove_white_24),
          /* bottom= */ null);
      headerLayout.setBackgroundColor(getContext().getColor(R.color.bucket_title_background_color));
      bodyLayout.setVisibility(VISIBLE);
    } else {
      if (isSecondaryLayout()) {
        expandView.setVisibility(VISIBLE);
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            /* start= */ null,
            /* top= */ null,
            /* end= */ null,
            /* bottom= */ null);
      } else {
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            /* start= */ null,
            /* top= */ null,
            getContext().getDrawable(R.drawable.quantum_gm_ic_add_white_24),
            /* bottom= */ null);
      }
      headerLayout.setBackgroundColor(getContext().getColor(R.color.bucket_header_background_color));
      bodyLayout.setVisibility(GONE);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // The context must implement HasComponent; metricsLogger stays null until inflation finishes.
    ComponentHolder component = (ComponentHolder) ((HasComponent) getContext()).getComponent();
    metricsLogger = component.metricsLogger();
  }

  private final boolean isSecondaryLayout() {
    return getId() == R.id.secondary_expandable_layout;
  }

  /**
   * Skips initiate, so every view field stays null and setTitle or updateExpandableSection would
   * throw NullPointerException.
   */
  public ExpandableView(Context context) {
    super(context);
  }

  public ExpandableView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);

    TypedArray typedArray =
        context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.ATTR_SET_SECOND, 0, 0);
    try {
      // Indices follow StyleableIds.ATTR_SET_SECOND. A missing content layout leaves the id at 0,
      // which initiate still passes to inflate.
      this.expanded = typedArray.getBoolean(0, false);
      this.title = typedArray.getString(2);
      this.contentLayoutId = typedArray.getResourceId(1, 0);
    } finally {
      // recycle in finally releases the TypedArray even if a read throws.
      typedArray.recycle();
    }

    initiate();
  }
}
