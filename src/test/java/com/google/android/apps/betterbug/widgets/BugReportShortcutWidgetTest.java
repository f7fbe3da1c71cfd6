package com.google.android.apps.betterbug.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.google.android.apps.betterbug.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Job 13: the shortcut widget's views are updated for each placed widget. */
@RunWith(RobolectricTestRunner.class)
public class BugReportShortcutWidgetTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final ComponentName provider = new ComponentName(app, BugReportShortcutWidgetProvider.class);
  private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

  @Test
  public void updateGivesThePlacedWidgetItsViews() {
    widgets.bindAppWidgetId(7, provider);
    app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));
    shadowOf(Looper.getMainLooper()).idle();
    View widget = widgets.getViewFor(7);
    assertNotNull(widget.findViewById(R.id.widget_compact_button));
  }

  @Test
  public void flagChangeRefreshesEveryPlacedWidget() {
    widgets.bindAppWidgetId(3, provider);
    widgets.bindAppWidgetId(4, provider);
    app.sendBroadcast(new Intent("com.google.android.apps.betterbug.intent.action.PHENOTYPE_CHANGED").setComponent(provider));
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(widgets.getViewFor(3).findViewById(R.id.widget_compact_button));
    assertNotNull(widgets.getViewFor(4).findViewById(R.id.widget_compact_button));
  }
}
