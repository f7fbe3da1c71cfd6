/*
 * Shows one tool as an icon, a title and a description, and starts that tool's main activity when
 * clicked. The constructor inflates the layout, then reads styled attributes to set the icon,
 * target and texts. setTargetApplication builds a launch intent and asks canResolveIntent whether
 * it resolves for the current user or only for the target user, disabling the view when it
 * resolves for neither. onClick uses the stored intent and flag to start the activity for the
 * matching user.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A composite view for utility item containing the icon, name and description for an application.
 */
public final class UtilityItemView extends ConstraintLayout implements View.OnClickListener {

  private static final geb LOG = geb.k("com/google/android/apps/betterbug/"
      + "debugtool/UtilityItemView");

  private final TextView titleView;
  private final TextView descriptionView;
  private final ImageView iconView;
  /**
   * Set when the styled attributes supply an icon; it stops setTargetApplication from replacing
   * that icon with the target app's icon.
   */
  private boolean hasCustomIcon;
  /**
   * Null until setTargetApplication succeeds; onClick needs it set.
   */
  private Intent launchIntent;
  /**
   * True when the intent resolves only for the target user, so onClick launches with
   * startActivityAsUser.
   */
  private boolean isSystemLaunch;

  public UtilityItemView(Context context) {
    super(context);
    LayoutInflater.from(getContext()).inflate(R.layout.utility_item_view, this);
    iconView = findViewById(R.id.utility_icon);
    titleView = findViewById(R.id.utility_title);
    descriptionView = findViewById(R.id.utility_description);

    // With a null attribute set and no default style, values come only from the theme. The indices
    // refer to UtilityViewAttributes.styleableAttributes and are used as 0 description, 1 title, 2
    // icon, 3 main activity and 4 package name.
    TypedArray orderedProperties = getContext().obtainStyledAttributes(null,
        UtilityViewAttributes.styleableAttributes, 0, 0);
    // A resource id of 0 means no icon attribute, so the settings drawable is shown and
    // hasCustomIcon stays false, letting setTargetApplication show the target app's icon.
    int icon = orderedProperties.getResourceId(2, 0);
    if (icon == 0) {
      setIconResource(R.drawable.ic_settings_googgreen_24);
    } else {
      hasCustomIcon = true;
      setIconResource(icon);
    }
    // If either string is missing, this returns at once and leaves the view enabled with no launch
    // intent.
    setTargetApplication(orderedProperties.getString(4),
        orderedProperties.getString(3));
    setTitle(orderedProperties.getString(1));
    setDescription(orderedProperties.getString(0));
    // Must follow the last read, since the TypedArray cannot be used after recycling.
    orderedProperties.recycle();
  }

  /**
   * Set the view icon using an existing drawable resource.
   */
  private void setIconResource(int resourceId) {
    // The tag records which drawable resource is shown; an app icon set later by
    // setTargetApplication does not update it.
    iconView.setTag(resourceId);
    iconView.setImageDrawable(getResources().getDrawable(resourceId, null));
  }

  /**
   * Returns false if the intent resolves for the current user and true if it only resolves for
   * the target user; throws if it resolves for neither.
   */
  private boolean canResolveIntent(Intent intent) throws PackageManager.NameNotFoundException {
    PackageManager pm = getContext().getPackageManager();
    // An activity for the current user takes priority and gives false, so onClick uses plain
    // startActivity.
    if (!pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
      return false;
    }

    // The cross-profile query may be refused with SecurityException or be missing at run time with
    // NoSuchMethodError; either is logged and falls through to the throw. getComponent is non-null
    // because setTargetApplication sets a class name.
    try {
      if (!pm.queryIntentActivitiesAsUser(
          intent,
          PackageManager.MATCH_DEFAULT_ONLY,
          BugReportIntents3.getTargetUserHandle(getContext()))
              .isEmpty()) {
        return true;
      }
    } catch (SecurityException | NoSuchMethodError e) {
      LOG
          .d()
          .i(
              "com/google/android/apps/betterbug/debugtool/UtilityItemView",
              "requireMainUser",
              151,
              "UtilityItemView.java")
          .t(
              "Failed to cross-profile query %s: Betterbug is sideloaded.",
              intent.getComponent().getClassName());
    }
    // Reached when neither query found an activity or the second query failed;
    // setTargetApplication catches this and disables the view.
    throw new PackageManager.NameNotFoundException("package cannot be found");
  }

  /**
   * Set the view description text.
   */
  public final void setDescription(String description) {
    descriptionView.setText(description);
  }

  /**
   * Set the view title.
   */
  public final void setTitle(String title) {
    titleView.setText(title);
    // The title doubles as the icon's content description for accessibility.
    iconView.setContentDescription(title);
  }

  /**
   * Sets the target application, and attempts to set its icon if no custom icon is defined.
   */
  public final void setTargetApplication(String packageName, String mainActivity) {
    // Both names are needed to build the component; returning here leaves the earlier intent, flag
    // and enabled state unchanged.
    if (packageName == null || mainActivity == null) {
      return;
    }
    // The class name joins the package and mainActivity with a dot, so package com.example.tool
    // with activity Main gives com.example.tool.Main. REORDER_TO_FRONT brings a running instance
    // of that activity forward instead of starting another.
    Intent launch =
        new Intent()
            .setClassName(packageName, String.format("%s.%s", packageName, mainActivity))
            .setAction("android.intent.action.MAIN")
            .setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    try {
      isSystemLaunch = canResolveIntent(launch);
    } catch (PackageManager.NameNotFoundException e) {
      LOG
          .d()
          .i(
              "com/google/android/apps/betterbug/debugtool/UtilityItemView",
              "setTargetApplication",
              103,
              "UtilityItemView.java")
          .t("Application %s cannot be launched. Disabling.", packageName);
      // On this path isSystemLaunch keeps its earlier value, because the assignment above never
      // completed.
      setEnabled(false);
      return;
    }
    // Stored only after resolution succeeded, so onClick never sees an intent that failed both
    // queries.
    launchIntent = launch;
    if (!hasCustomIcon) {
      Drawable icon = null;
      try {
        // A failed icon lookup is ignored, and the current icon stays.
        icon = getContext().getPackageManager().getApplicationIcon(packageName);
      } catch (PackageManager.NameNotFoundException e) {
        // No icon to set.
      }
      if (icon != null) {
        iconView.setImageDrawable(icon);
      }
    }
  }

  /** Handler view launching. */
  @Override
  public final void onClick(View view) {
    // Uses the same target user handle that canResolveIntent queried, where the activity was
    // found.
    if (isSystemLaunch) {
      LOG
          .d()
          .i(
              "com/google/android/apps/betterbug/debugtool/UtilityItemView",
              "onClick",
              190,
              "UtilityItemView.java")
          .t("Launching utility app: %s as SYSTEM.", launchIntent.getComponent());
      getContext()
          .startActivityAsUser(
              launchIntent, BugReportIntents3.getTargetUserHandle(getContext()));
    } else {
      LOG
          .d()
          .i(
              "com/google/android/apps/betterbug/debugtool/UtilityItemView",
              "onClick",
              196,
              "UtilityItemView.java")
          .t("Launching utility app: %s.", launchIntent.getComponent());
      getContext().startActivity(launchIntent);
    }
  }
}
