/*
 * Keeps the bug-report shortcut widgets laid out. onUpdate and onAppWidgetOptionsChanged finish by
 * having a HeartBeatStore, built over a fresh WidgetIntents, call updateWidgetSizes for the
 * affected ids. onReceive does the same for every widget of the intent's component when a
 * PHENOTYPE_CHANGED action arrives. Before resizing, both framework callbacks report to the event
 * logger from BaseWidgetProvider, tagged BETTERBUG_BUG_REPORT_SHORTCUT. Every other broadcast goes
 * to the base receiver.
 */
package com.google.android.apps.betterbug.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;

import unnamed.HeartBeatStore;
import unnamed.BaseWidgetProvider;
import unnamed.WidgetEventLogger;
import unnamed.WidgetType;
import unnamed.WidgetIntents;
import unnamed.LoggerFactory;
import unnamed.ProtoBuilder;
import unnamed.WidgetEvent;

public final class BugReportShortcutWidgetProvider extends BaseWidgetProvider {
  public static final LoggerFactory logger = LoggerFactory.forClassName("com/google/android/apps/betterbug/widgets/BugReportShortcutWidgetProvider");
  /**
   * Resizes each listed widget in turn, each with its own HeartBeatStore over one shared
   * WidgetIntents; an empty id array does nothing.
   */
  private static final void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    String key = WidgetType.BETTERBUG_BUG_REPORT_SHORTCUT.key;
    WidgetIntents widgetIntents = new WidgetIntents();
    int length = appWidgetIds.length;
    for (int i = 0; i < length; i++) {
      int widgetId = appWidgetIds[i];
      HeartBeatStore resizeWidgetUpdater = new HeartBeatStore(widgetIntents);
      resizeWidgetUpdater.updateWidgetSizes(context, appWidgetManager, widgetId);
    }
  }
  @Override
  public final WidgetType getShortcut() {
    return WidgetType.BETTERBUG_BUG_REPORT_SHORTCUT;
  }
  @Override
  public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
    (logger.atDebug()).withLocation("com/google/android/apps/betterbug/widgets/BugReportShortcutWidgetProvider", "onAppWidgetOptionsChanged", 67, "BugReportShortcutWidgetProvider.java").log("onAppWidgetOptionsChanged");
    // A null context, manager or options bundle throws NullPointerException before any event is
    // logged or any widget is touched.
    if (context == null) {
      throw null;
    }
    if (appWidgetManager == null) {
      throw null;
    }
    if (newOptions == null) {
      throw null;
    }
    WidgetEventLogger shortcutHandler = getEventLogger();
    WidgetType shortcut = WidgetType.BETTERBUG_BUG_REPORT_SHORTCUT;
    ExecutorService executor = BaseWidgetProvider.getExecutor();
    if (shortcut == null) {
      throw null;
    }
    if (executor == null) {
      throw null;
    }
    // Builds the event to report: a mutable instance is ensured before eventType is written
    // straight into the builder's instance, together with the lowest bit of bitField0.
    ProtoBuilder ShortcutClickInfo = WidgetEvent.DEFAULT_INSTANCE.createBuilder();
    if (!ShortcutClickInfo.instance.isMutable()) {
      ShortcutClickInfo.copyOnWrite();
    }
    WidgetEvent shortcutClickInfo = (WidgetEvent) ShortcutClickInfo.instance;
    shortcutClickInfo.eventType = 5;
    shortcutClickInfo.bitField0 |= 1;
    // The event goes out before the resize, and only the one changed widget is resized.
    shortcutHandler.handleEvent(shortcut, context, ShortcutClickInfo);
    String key = shortcut.key;
    WidgetIntents widgetIntents = new WidgetIntents();
    new HeartBeatStore(widgetIntents).updateWidgetSizes(context, appWidgetManager, appWidgetId);
  }
  @Override
  public final void onReceive(Context context, Intent intent) {
    // A null intent is logged and dropped without reaching the base receiver.
    if (intent == null) {
      (logger.atWarning()).withLocation("com/google/android/apps/betterbug/widgets/BugReportShortcutWidgetProvider", "onReceive", 34, "BugReportShortcutWidgetProvider.java").log("onReceive, null intent");
      return;
    }
    (logger.atDebug()).withLocation("com/google/android/apps/betterbug/widgets/BugReportShortcutWidgetProvider", "onReceive", 37, "BugReportShortcutWidgetProvider.java").logFormat("onReceive, intent.getAction() = %s", intent.getAction());
    // Calling equals on the literal keeps a null action harmless, and such an intent falls through
    // to the base receiver.
    if ("com.google.android.apps.betterbug.intent.action.PHENOTYPE_CHANGED".equals(intent.getAction())) {
      AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
      // Looks up every id bound to the intent's component and resizes them all; this branch does
      // not call super.onReceive.
      updateWidgets(context, appWidgetManager, appWidgetManager.getAppWidgetIds(intent.getComponent()));
    } else {
      super.onReceive(context, intent);
    }
  }
  @Override
  public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    (logger.atDebug()).withLocation("com/google/android/apps/betterbug/widgets/BugReportShortcutWidgetProvider", "onUpdate", 49, "BugReportShortcutWidgetProvider.java").log("onUpdate");
    if (context == null) {
      throw null;
    }
    if (appWidgetManager == null) {
      throw null;
    }
    if (appWidgetIds == null) {
      throw null;
    }
    // Reports the update for all ids through the base event logger, handing it the shared
    // executor, before any resizing.
    super.getEventLogger().handleUpdate(WidgetType.BETTERBUG_BUG_REPORT_SHORTCUT, context, appWidgetIds, BaseWidgetProvider.getExecutor());
    updateWidgets(context, appWidgetManager, appWidgetIds);
  }
}
