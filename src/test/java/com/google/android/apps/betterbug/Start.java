package com.google.android.apps.betterbug;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.apps.betterbug.tracker.TrackerServer;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: builds the app from its manifest, delivers one intent to one manifest
 * component the way Android does and prints what came of it. Properties: start (component, relative
 * to the app's package; the launcher activity by default), action, data, extras (k=v,k=v), job (a
 * job service's job id), server (off: the issue-tracker stand-in is not started).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
  static final String PACKAGE = "com.google.android.apps.betterbug";

  @Test
  public void start() throws Exception {
    // The application was created before this method: its start's log lines come first.
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      System.out.println("  VDIWEA".charAt(item.type) + "/" + item.tag + ": " + item.msg + (item.throwable != null ? " " + item.throwable : ""));
    }
    ShadowLog.stream = System.out;
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("application: " + app.getClass().getName());
    for (String permission : System.getProperty("grant", "").split(",")) {
      if (!permission.isEmpty()) shadowOf(app).grantPermissions(permission); // a privileged app's own permissions
    }
    for (String pref : System.getProperty("prefs", "").split(",")) { // the user's stored settings: -Dprefs=KEY=true,KEY=text
      String[] kv = pref.split("=", 2);
      if (kv.length < 2) continue;
      if (kv[1].matches("true|false")) PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(kv[0], Boolean.parseBoolean(kv[1])).commit();
      else PreferenceManager.getDefaultSharedPreferences(app).edit().putString(kv[0], kv[1]).commit();
    }
    String accountName = System.getProperty("account");
    if (accountName != null) { // a signed-in "com.google" account whose token comes from AccountManager
      android.accounts.Account account = new android.accounts.Account(accountName, "com.google");
      shadowOf(android.accounts.AccountManager.get(app)).addAccount(account);
      android.accounts.AccountManager.get(app).setAuthToken(account, unnamed.AppVersionProvider.INSTANCE.get().getOauthScope(), "token-" + accountName);
      System.out.println("account: " + accountName);
    }
    TrackerServer server = new TrackerServer();
    if (!"off".equals(System.getProperty("server"))) {
      pointAppAt(app, server.start(0));
    }
    String name = System.getProperty("start", "bugslist.BugsListActivity");
    try {
      deliver(app, name);
      dumpstate(app);
      follow(app);
      if (System.getProperty("then") != null) { // a second intent: -Dthen=component -Dthen.action=A -Dthen.extras=k=v
        System.setProperty("action", System.getProperty("then.action", ""));
        System.setProperty("extras", System.getProperty("then.extras", ""));
        deliver(app, System.getProperty("then"));
        dumpstate(app);
        follow(app);
      }
    } catch (ClassNotFoundException e) {
      System.out.println("not in the build yet: " + e.getMessage());
    }
    report(app);
    for (TrackerServer.StoredIssue issue : server.issues()) {
      System.out.println("server issue: " + issue.id + " \"" + issue.title + "\" attachments " + issue.attachmentNames
          + " stars " + issue.stars.size() + " votes " + issue.votes.size());
    }
    server.stop();
  }

  /** Sets the app's server-endpoint setting to the issue-tracker stand-in on this machine. */
  static void pointAppAt(Application app, int port) {
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("KEY_SERVER_ENDPOINT_STRING", "localhost:" + port).commit();
    System.out.println("server: localhost:" + port);
  }

  static Intent intent(Application app, String name) {
    Intent intent = new Intent(System.getProperty("action"));
    intent.setComponent(new ComponentName(app, name.startsWith(".") ? PACKAGE + name : PACKAGE + "." + name));
    String data = System.getProperty("data");
    if (data != null) intent.setData(Uri.parse(data));
    String extras = System.getProperty("extras", "");
    for (String pair : extras.isEmpty() ? new String[0] : extras.split(",")) {
      String[] kv = pair.split("=", 2);
      if (kv[1].matches("-?\\d+")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
      else if (kv[1].matches("true|false")) intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
      else intent.putExtra(kv[0], kv[1]);
    }
    return intent;
  }

  /** Delivers the intent to the named component and returns it (an activity, service or null). */
  static Object deliver(Application app, String name) throws Exception {
    Intent intent = intent(app, name);
    Class<?> cls = Class.forName(intent.getComponent().getClassName());
    System.out.println("deliver: " + intent);
    Object result = null;
    if (Activity.class.isAssignableFrom(cls)) {
      Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
      idle();
      View root = activity.getWindow().getDecorView();
      print(root, "");
      save(root, "target/" + cls.getSimpleName() + ".png");
      result = activity;
    } else if (JobService.class.isAssignableFrom(cls)) {
      JobService service = Robolectric.buildService(cls.asSubclass(JobService.class), intent).create().get();
      System.out.println("onStartJob: " + service.onStartJob(jobParameters(Integer.getInteger("job", 0), intent)));
      idle();
      result = service;
    } else if (Service.class.isAssignableFrom(cls)) {
      result = Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, 1).get();
      idle();
    } else {
      app.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent result) {
          Bundle extras = getResultExtras(false);
          System.out.println("result: code " + getResultCode() + ", data " + getResultData() + ", extras " + (extras == null ? null : extras.keySet().stream().map(k -> k + "=" + extras.get(k)).toList()));
        }
      }, null, 0, null, null);
      idle();
    }
    return result;
  }

  /**
   * Plays the platform's dumpstate when -Ddumpstate is set: a bug report that the app started gets
   * a small zip (and a screenshot) and finishes ("finish"), or stays running (any other value); a
   * cancelled one ends with the runtime error that dumpstate gives.
   */
  static void dumpstate(Application app) throws Exception {
    String mode = System.getProperty("dumpstate");
    if (mode == null) return;
    org.robolectric.shadows.ShadowBugreportManager dumpstate = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(android.os.BugreportManager.class));
    for (int i = 0; i < 50 && !dumpstate.isBugreportInProgress() && !dumpstate.wasBugreportRequested(); i++) {
      Thread.sleep(100);
      idle();
    }
    if (dumpstate.wasBugreportRequested()) System.out.println("dumpstate: shell bug report requested");
    if (!dumpstate.isBugreportInProgress()) return;
    // The callback is handed the result directly: the shadow's own executeOn* would close the
    // descriptors through a reflective path that this JVM does not open.
    android.os.BugreportManager.BugreportCallback callback = org.robolectric.util.ReflectionHelpers.getField(dumpstate, "callback");
    java.util.concurrent.Executor executor = org.robolectric.util.ReflectionHelpers.getField(dumpstate, "executor");
    if (dumpstate.wasBugreportCanceled()) {
      System.out.println("dumpstate: bug report cancelled");
      org.robolectric.util.ReflectionHelpers.setField(dumpstate, "callback", null);
      executor.execute(() -> callback.onError(android.os.BugreportManager.BugreportCallback.BUGREPORT_ERROR_RUNTIME));
    } else if ("finish".equals(mode)) {
      java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new FileOutputStream(dumpstate.getBugreportFd().getFileDescriptor()));
      zip.putNextEntry(new java.util.zip.ZipEntry("bugreport.txt"));
      zip.write(("== dumpstate: " + android.os.Build.FINGERPRINT + " ==\n").getBytes());
      zip.finish();
      zip.flush();
      if (dumpstate.getScreenshotFd() != null) {
        FileOutputStream png = new FileOutputStream(dumpstate.getScreenshotFd().getFileDescriptor());
        Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        png.flush();
      }
      System.out.println("dumpstate: bug report written");
      org.robolectric.util.ReflectionHelpers.setField(dumpstate, "callback", null);
      executor.execute(() -> callback.onProgress(50f));
      executor.execute(callback::onFinished);
    } else {
      System.out.println("dumpstate: bug report running");
      return;
    }
    for (int i = 0; i < 20; i++) {
      Thread.sleep(100);
      idle();
    }
  }

  /** With -Dfollow, starts the app's own services that the delivery started, as Android would. */
  static void follow(Application app) throws Exception {
    if (System.getProperty("follow") == null) return;
    for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
      System.out.println("follow service: " + i);
      Class<?> cls = Class.forName(i.getComponent().getClassName());
      Robolectric.buildService(cls.asSubclass(Service.class), i).create().startCommand(0, 1);
      for (int n = 0; n < 10; n++) {
        Thread.sleep(100);
        idle();
      }
    }
  }

  static JobParameters jobParameters(int id, Intent intent) throws Exception {
    PersistableBundle extras = new PersistableBundle();
    if (intent.getExtras() != null) {
      for (String key : intent.getExtras().keySet()) {
        Object v = intent.getExtras().get(key);
        if (v instanceof Integer) extras.putInt(key, (Integer) v);
        else if (v instanceof Boolean) extras.putBoolean(key, (Boolean) v);
        else extras.putString(key, String.valueOf(v));
      }
    }
    for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
      Class<?>[] types = c.getParameterTypes();
      int at = types.length > 3 && types[1] == int.class ? 1 : types.length > 3 && types[2] == int.class ? 2 : -1;
      if (at > 0) {
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
          args[i] = types[i] == boolean.class ? false : types[i] == int.class ? 0 : types[i] == long.class ? (Object) 0L : null;
        }
        args[at] = id;
        args[at + 1] = extras;
        c.setAccessible(true);
        return (JobParameters) c.newInstance(args);
      }
    }
    throw new IllegalStateException("no JobParameters constructor");
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
    // settle (ms): also wait for background work (executors, sign-in, server calls) that posts
    // back to the main looper, until it has been quiet that long
    for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < Long.getLong("settle", 0); ) {
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
      if (!shadowOf(Looper.getMainLooper()).isIdle()) {
        shadowOf(Looper.getMainLooper()).idle();
        quiet = System.currentTimeMillis();
      }
    }
  }

  static void print(View view, String indent) {
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    String id = view.getId() > 0 && view.getResources() != null ? " #" + safeName(view) : "";
    if (view.getVisibility() == View.VISIBLE) {
      System.out.println(indent + view.getClass().getSimpleName() + id + text);
      if (view instanceof ViewGroup) {
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
      }
    }
  }

  static String safeName(View view) {
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return Integer.toString(view.getId());
    }
  }

  static void save(View root, String path) throws Exception {
    int width = root.getWidth() > 0 ? root.getWidth() : 480;
    int height = root.getHeight() > 0 ? root.getHeight() : 800;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(path)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen: " + path);
  }

  /** Prints what came of the delivery: notifications, started activities and services, clipboard, toast, metrics, jobs. */
  static void report(Application app) {
    NotificationManager nm = app.getSystemService(NotificationManager.class);
    for (Notification n : shadowOf(nm).getAllNotifications()) {
      System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
    for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) System.out.println("started activity: " + i);
    for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) System.out.println("started service: " + i);
    ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
    if (clipboard.hasPrimaryClip()) System.out.println("clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());
    if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    try {
      for (Object event : (List<?>) Class.forName("unnamed.MetricsLogger").getMethod("recordedEvents").invoke(null)) {
        System.out.println("metric: " + event);
      }
    } catch (ReflectiveOperationException e) {
      System.out.println("metrics: not in the build");
    }
    for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
      System.out.println("pending job: " + job.getId() + " " + job.getService().getShortClassName());
    }
    try {
      Object scheduler = Class.forName("unnamed.WorkScheduler").getMethod("getInstance", Context.class).invoke(null, app);
      for (Object name : ((java.util.Map<?, ?>) scheduler.getClass().getMethod("getUniqueWork").invoke(scheduler)).keySet()) {
        System.out.println("enqueued work: " + name);
      }
    } catch (ReflectiveOperationException e) {
      System.out.println("work: not in the build");
    }
    for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
      System.out.println("registered receiver: " + w.broadcastReceiver.getClass().getSimpleName() + " " + (w.intentFilter.countActions() > 0 ? w.intentFilter.getAction(0) : ""));
    }
  }
}
