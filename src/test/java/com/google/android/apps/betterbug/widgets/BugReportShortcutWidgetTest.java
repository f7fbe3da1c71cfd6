/*
 * Tests drive BugReportShortcutWidgetProvider through the AppWidgetManager shadow: they bind
 * widget ids, broadcast updates or the flag-change action, and read the views pushed for each id.
 * The screenshot test walks a whole flow by hand. It clicks a widget action, launches the started
 * activity, and feeds started services through runStartedServices. It then fires a notification
 * action, grants capture consent via ShadowScreenMirror, advances the looper past the capture
 * delay, finishes the capture and checks the stored report. launch and runStartedServices stand in
 * for the system's activity and service dispatch, and the running map keeps one controller per
 * service class across calls.
 */
package com.google.android.apps.betterbug.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.ShadowScreenMirror;
import com.google.android.apps.common.inject.HasComponent;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowEnvironment;
import unnamed.AppComponent;
import unnamed.IssueReport;
import unnamed.ProtoListParser;

/** The shortcut widget's views are updated for each placed widget. */
@RunWith(RobolectricTestRunner.class)
public class BugReportShortcutWidgetTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final ComponentName provider = new ComponentName(app, BugReportShortcutWidgetProvider.class);
  /**
   * Binding ids on this shadow is what makes them placed widgets of the provider.
   */
  private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

  @Test
  public void updateGivesThePlacedWidgetItsViews() {
    widgets.bindAppWidgetId(7, provider);
    app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));
    shadowOf(Looper.getMainLooper()).idle();
    // Inflates the views the provider last set for id 7; before any update there would be none.
    View widget = widgets.getViewFor(7);
    assertNotNull(widget.findViewById(R.id.widget_root));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Config(shadows = ShadowScreenMirror.class)
  public void screenshotActionEndsInAStoredReportWithTheScreenshot() throws Exception {
    // Mounts a shared external directory so the capture has somewhere to write its file.
    ShadowEnvironment.setExternalStorageState(ShadowEnvironment.addExternalDir("shared"), Environment.MEDIA_MOUNTED);
    widgets.bindAppWidgetId(7, provider);
    Bundle size = new Bundle(); // placed four cells wide, one high
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 40);
    // The options are set before the update broadcast so the provider builds its views for this
    // size. The click below needs widget_second_action to exist in that layout.
    AppWidgetManager.getInstance(app).updateAppWidgetOptions(7, size);
    app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));
    shadowOf(Looper.getMainLooper()).idle();

    widgets.getViewFor(7).findViewById(R.id.widget_second_action).performClick();
    launch(shadowOf(app).getNextStartedActivity()); // the bug form, on a new draft
    runStartedServices();
    // The first action of the first notification is expected to be the capture action.
    Notification.Action capture = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).actions[0];
    capture.actionIntent.send(); // the user taps "Capture" and allows the capture
    Activity permission = launch(shadowOf(app).getNextStartedActivity());
    // Returns RESULT_OK with the shadow's consent data to the permission activity, answering the
    // activity it started for a result.
    shadowOf(permission).receiveResult(shadowOf(permission).getNextStartedActivityForResult().intent, Activity.RESULT_OK, ShadowScreenMirror.consentData());
    runStartedServices();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the capture, three seconds later
    // A real sleep lets background threads finish the screenshot work; the idle that follows runs
    // whatever they posted to the main thread.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    app.startService(new Intent("com.google.android.apps.betterbug.screencapture.ScreenCapturingService.ACTION_FINISH")
        .setClassName(app, "com.google.android.apps.betterbug.screencapture.ScreenCapturingService"));
    runStartedServices();

    // Exactly one report must exist, with one entry in ccList whose file name ends in
    // screenshot.png.
    List<IssueReport> stored = ProtoListParser.parseUserInputs(((AppComponent) ((HasComponent) app).getComponent()).getDatabaseHelper().queryAllUserInput());
    assertEquals(1, stored.size());
    assertEquals(1, stored.get(0).ccList.size());
    assertTrue(stored.get(0).ccList.get(0).fileName.endsWith("screenshot.png"));
  }

  private static Activity launch(Intent intent) throws Exception {
    // The intent must name an explicit component; otherwise getComponent() is null and this
    // throws.
    Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /**
   * A LinkedHashMap keeps services in start order, and each class gets one controller, created
   * once and reused like the single instance Android keeps.
   */
  private final Map<Class<?>, ServiceController<? extends Service>> running = new LinkedHashMap<>();

  /** Hands the services that the app started to the running ones, or starts them, as Android does. */
  private void runStartedServices() throws Exception {
    // Five rounds pick up services started by other services, or by callbacks posted after the
    // sleep. Anything started after the fifth round stays pending.
    for (int round = 0; round < 5; round++) {
      for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        // An existing controller gets the new intent, like a repeated startService; the start id
        // is always 1.
        running.computeIfAbsent(cls, c -> Robolectric.buildService(c.asSubclass(Service.class), null).create()).withIntent(intent).startCommand(0, 1);
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (Class<?> c : running.keySet()) {
          ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
          info.service = new ComponentName(app, c);
          infos.add(info);
        }
        // After each start, ActivityManager's running-services list is rebuilt from the map, so
        // code that asks whether a service is running sees every one started so far.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(infos);
      }
      Thread.sleep(100); // background saves post back to the main thread
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void flagChangeRefreshesEveryPlacedWidget() {
    widgets.bindAppWidgetId(3, provider);
    widgets.bindAppWidgetId(4, provider);
    // This broadcast carries no widget ids, so the provider must find both bound ids, 3 and 4, by
    // itself.
    app.sendBroadcast(new Intent("com.google.android.apps.betterbug.intent.action.PHENOTYPE_CHANGED").setComponent(provider));
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(widgets.getViewFor(3).findViewById(R.id.widget_root));
    assertNotNull(widgets.getViewFor(4).findViewById(R.id.widget_root));
  }
}
