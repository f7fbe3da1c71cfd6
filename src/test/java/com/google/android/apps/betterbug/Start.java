/*
 * Runs one scenario of the app under Robolectric, configured entirely by system properties read at
 * call time. start first shapes the device and app state in a fixed order: flag defaults and build
 * type come before the lazily made application, then settings, storage, accounts, network, stored
 * reports and the local tracker server. It then hands the named component to deliver, which picks
 * a path by class kind, and drives click, type, wait, follow, dumpstate, open and the then steps.
 * Last, it prints notifications, started components, stored reports and server state. The static
 * running and runningWork collections carry started services and in-flight work between calls.
 */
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
 * to the app's package; without it, an action's intent goes to the component whose filter takes it,
 * else the launcher activity), action, data, extras (k=v,k=v), job (a job service's job id), server
 * (off: the issue-tracker stand-in is not started).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = {ShadowScreenMirror.class, ShadowMediaEncoder.class}, instrumentedPackages = "unnamed.EnvironmentConfig") // its build type can be set: -Dbuild
@org.robolectric.annotation.experimental.LazyApplication(org.robolectric.annotation.experimental.LazyApplication.LazyLoad.ON) // made at getApplication(), after -Dflags
public class Start {
  // Component names given relative to the app are resolved against this package, and open brings
  // up only started activities of this package.
  static final String PACKAGE = "com.google.android.apps.betterbug";

  @Test
  public void start() throws Exception {
    // Each comma-separated "Class.field=value" sets the defaultValue of a static flag object in
    // unnamed.Class. This must run before getApplication below, because the application is made
    // lazily there. Entries without '=' are skipped, which also covers the empty string when the
    // property is unset.
    for (String flag : System.getProperty("flags", "").split(",")) { // values the flag server would give: -Dflags=AppControlFlagsImpl.enableQueueReminder=true
      String[] kv = flag.split("=", 2);
      if (kv.length < 2) continue;
      // The last dot splits class from field: "AppControlFlagsImpl.enableQueueReminder" loads
      // unnamed.AppControlFlagsImpl and reads its static field enableQueueReminder.
      Object f = Class.forName("unnamed." + kv[0].substring(0, kv[0].lastIndexOf('.'))).getField(kv[0].substring(kv[0].lastIndexOf('.') + 1)).get(null);
      // The text picks the type: "true" gives a Boolean, "-5" a Long, and "5.0" or "abc" stays a
      // String.
      org.robolectric.util.ReflectionHelpers.setField(f, "defaultValue", kv[1].matches("true|false") ? (Object) Boolean.valueOf(kv[1]) : kv[1].matches("-?\\d+") ? (Object) Long.valueOf(kv[1]) : kv[1]);
    }
    // Also set before getApplication, so the app is made as the named build type; the name must be
    // one that BuildType.valueOf accepts.
    if (System.getProperty("build") != null) { // the app as built for another environment: -Dbuild=DEVELOPMENT (a development build)
      org.robolectric.util.ReflectionHelpers.setStaticField(unnamed.EnvironmentConfig.class, "ENVIRONMENT", unnamed.BuildType.valueOf(System.getProperty("build")));
    }
    // Log lines from before this method (the application itself is made below, lazily, and logs live).
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      // The log type is an android.util.Log priority used as an index into the string: Log.INFO is
      // 4 and prints 'I', and VERBOSE 2 through ASSERT 7 map to V, D, I, W, E, A.
      System.out.println("  VDIWEA".charAt(item.type) + "/" + item.tag + ": " + item.msg + (item.throwable != null ? " " + item.throwable : ""));
    }
    // From here on, log lines print as they are written, so the loop above prints each earlier
    // line only once.
    ShadowLog.stream = System.out;
    // The application is made here, after the flag and build changes above.
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("application: " + app.getClass().getName());
    // Each "key=value" overrides a system property; the split at the first '=' lets the value hold
    // more '=' signs.
    for (String prop : System.getProperty("sysprop", "").split(",")) { // -Dsysprop=k=v: a system property another process set
      if (!prop.isEmpty()) org.robolectric.shadows.ShadowSystemProperties.override(prop.split("=", 2)[0], prop.split("=", 2)[1]);
    }
    // Registers a directory as external storage and marks it mounted, so the app's storage-state
    // checks see it as available.
    java.io.File shared = org.robolectric.shadows.ShadowEnvironment.addExternalDir("shared"); // the device's shared storage, mounted
    org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(shared, android.os.Environment.MEDIA_MOUNTED);
    // Each name in the comma list is granted to the app; the empty entry from an unset property is
    // skipped.
    for (String permission : System.getProperty("grant", "").split(",")) {
      if (!permission.isEmpty()) shadowOf(app).grantPermissions(permission); // a privileged app's own permissions
    }
    // Written to the default shared preferences: "true" or "false" become booleans and anything
    // else a string, so numbers are stored as text. commit writes synchronously, so the values are
    // there when the app reads them.
    for (String pref : System.getProperty("prefs", "").split(",")) { // the user's stored settings: -Dprefs=KEY=true,KEY=text
      String[] kv = pref.split("=", 2);
      if (kv.length < 2) continue;
      if (kv[1].matches("true|false")) PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(kv[0], Boolean.parseBoolean(kv[1])).commit();
      else PreferenceManager.getDefaultSharedPreferences(app).edit().putString(kv[0], kv[1]).commit();
    }
    // For each text, a temp file holds the bytes and a report object is built over it. The report
    // is registered with the incident manager shadow under a content URI whose id is the temp
    // file's name.
    for (String text : System.getProperty("incident", "").split(",")) { // incident reports that the platform made for the app: -Dincident=text
      if (text.isEmpty()) continue;
      java.io.File file = java.io.File.createTempFile("incident", ".pb");
      java.nio.file.Files.write(file.toPath(), text.getBytes());
      // The parcel is filled field by field and rewound with setDataPosition(0), so the
      // IncidentReport constructor reads it from the start.
      android.os.Parcel parcel = android.os.Parcel.obtain();
      parcel.writeLong(System.nanoTime());
      parcel.writeInt(android.os.IncidentManager.PRIVACY_POLICY_AUTO);
      parcel.writeInt(0);
      parcel.setDataPosition(0);
      android.os.IncidentManager.IncidentReport report = new android.os.IncidentManager.IncidentReport(parcel);
      // The report's descriptor is set by reflection to a read-only descriptor of the temp file,
      // so reading the report's data yields the given text.
      org.robolectric.util.ReflectionHelpers.setField(report, "mFileDescriptor", android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY));
      ((org.robolectric.shadows.ShadowIncidentManager) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(android.os.IncidentManager.class)))
          .addIncidentReport(Uri.parse("content://android.os.IncidentManager/pending?id=" + file.getName()), report);
    }
    // "Network/Sim" splits at the first '/'. Without a '/', names has one element and both
    // operator names become the same, so "Acme" sets Acme for both.
    if (System.getProperty("operators") != null) { // the network and SIM operator that the phone shows: -Doperators=Network/Sim
      String[] names = System.getProperty("operators").split("/", 2);
      shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setNetworkOperatorName(names[0]);
      shadowOf(app.getSystemService(android.telephony.TelephonyManager.class)).setSimOperatorName(names[names.length - 1]);
    }
    // An unset or empty property gives no entries, and the block below is skipped.
    String[] entries = System.getProperty("dropbox", "").isEmpty() ? new String[0] : System.getProperty("dropbox").split(",");
    if (entries.length > 0) { // drop box entries, 90 s apart or given minutes ago, on a device up for an hour: -Ddropbox=tag@resource[@minutes],...
      // The clock first moves forward an hour, so entries placed up to an hour in the past still
      // fall after the device started.
      org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofHours(1));
      for (int i = 0; i < entries.length; i++) {
        String[] tagAndFile = entries[i].split("@", 3);
        byte[] text = Start.class.getClassLoader().getResourceAsStream(tagAndFile[1]).readAllBytes();
        // Age in ms: a third field counts minutes; otherwise entries are spaced 90 s apart, ending
        // with the last at 90 s ago. With three entries the ages are 270 s, 180 s and 90 s, so the
        // list order is oldest first.
        long ago = tagAndFile.length > 2 ? Long.parseLong(tagAndFile[2]) * 60_000L : (entries.length - i) * 90_000L;
        ((org.robolectric.shadows.ShadowDropBoxManager) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(android.os.DropBoxManager.class)))
            .addData(tagAndFile[0], System.currentTimeMillis() - ago, text);
      }
    }
    // Boolean.getBoolean is true only when the property equals "true", ignoring case.
    if (Boolean.getBoolean("workprofile")) { // the device user also has a work profile (user 10): -Dworkprofile=true
      shadowOf(app.getSystemService(android.os.UserManager.class)).addProfile(0, 10, "Work", android.content.pm.UserInfo.FLAG_MANAGED_PROFILE);
    }
    // Each entry "pkg/.Activity[@ACTION]" registers another package's activity with one intent
    // filter: for ACTION when given, else for ACTION_MAIN.
    for (String component : System.getProperty("installed", "").split(",")) { // other apps' launchable activities: -Dinstalled=pkg/.Main, or pkg/.Activity@ACTION for one that takes ACTION
      if (component.isEmpty()) continue;
      String[] nameAndAction = component.split("@", 2);
      // unflattenFromString expands a class starting with '.' against the package, so "pkg/.Main"
      // names pkg.Main.
      ComponentName activity = ComponentName.unflattenFromString(nameAndAction[0]);
      shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
      shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, new android.content.IntentFilter(nameAndAction.length > 1 ? nameAndAction[1] : Intent.ACTION_MAIN));
    }
    if (System.getProperty("resumed") != null) { // the last activity that the user saw: -Dresumed=package/.Activity
      // The resume event is dated one second ago, so the usage stats report this package and class
      // as the latest resumed activity.
      android.app.usage.UsageEvents.Event resumed = new android.app.usage.UsageEvents.Event(android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED, System.currentTimeMillis() - 1000);
      resumed.mPackage = ComponentName.unflattenFromString(System.getProperty("resumed")).getPackageName();
      resumed.mClass = ComponentName.unflattenFromString(System.getProperty("resumed")).getClassName();
      shadowOf(app.getSystemService(android.app.usage.UsageStatsManager.class)).addEvent(resumed);
    }
    if ("off".equals(System.getProperty("notifications"))) { // the user turned the app's notifications off
      shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
    }
    // Kept for later: the tracker issues below are filed under it, as the string "null" when it is
    // unset.
    String accountName = System.getProperty("account");
    if (accountName != null) { // a signed-in "com.google" account whose token comes from AccountManager
      System.out.println("account: " + accountName);
      // The auth token is "token-" plus the account name, so each account's token is distinct and
      // predictable.
      signIn(app, accountName, "token-" + accountName);
    }
    // Both the global provisioned flag and the per-user setup flag are written.
    if ("done".equals(System.getProperty("setup"))) { // the device's setup wizard has finished (-Dsetup=done)
      android.provider.Settings.Global.putInt(app.getContentResolver(), android.provider.Settings.Global.DEVICE_PROVISIONED, 1);
      android.provider.Settings.Secure.putInt(app.getContentResolver(), "user_setup_complete", 1);
    }
    // Without this, no network is set up here at all.
    if ("wifi".equals(System.getProperty("network"))) { // connected over Wi-Fi (-Dnetwork=wifi); by default no network reaches the internet
      connectWifi(app);
    }
    // "Title@path,path" stores one report with status QUEUED: titleText gets the fixed "1",
    // actualText the title, and each path becomes an attachment.
    if (System.getProperty("queued") != null) { // a report queued earlier, with files attached: -Dqueued=Title@path,path
      String[] titleAndFiles = System.getProperty("queued").split("@", 2);
      unnamed.ProtoBuilder builder = unnamed.IssueReport.defaultInstance.createBuilder();
      // Fields are written straight into builder.instance, so copyOnWrite runs first on each
      // builder.
      builder.copyOnWrite();
      ((unnamed.IssueReport) builder.instance).titleText = "1";
      ((unnamed.IssueReport) builder.instance).actualText = titleAndFiles[0];
      ((unnamed.IssueReport) builder.instance).status = unnamed.IssueStatus.QUEUED.getNumber();
      for (String path : titleAndFiles.length > 1 ? titleAndFiles[1].split(",") : new String[0]) {
        // Each file is copied into the app's cache dir under its own name. Files.copy without
        // REPLACE_EXISTING throws when that name already exists, so two paths with the same file
        // name fail.
        java.io.File file = new java.io.File(app.getCacheDir(), new java.io.File(path).getName()); // the app's staging copy
        java.nio.file.Files.copy(java.nio.file.Paths.get(path), file.toPath());
        unnamed.ProtoBuilder attachment = unnamed.Attachment.DEFAULT_INSTANCE.createBuilder();
        attachment.copyOnWrite();
        ((unnamed.Attachment) attachment.instance).fileName = file.getName();
        ((unnamed.Attachment) attachment.instance).filePath = file.getPath();
        ((unnamed.Attachment) attachment.instance).uri = Uri.fromFile(file).toString();
        ((unnamed.Attachment) attachment.instance).fileSize = file.length();
        ((unnamed.Attachment) attachment.instance).mimeType = "text/plain";
        // The attachment's metadata mirrors the copied file (name, path, file URI and length) and
        // is always typed text/plain.
        builder.addAttachment((unnamed.Attachment) attachment.build());
      }
      ((unnamed.AppComponent) ((com.google.android.apps.common.inject.HasComponent) app).getComponent()).getDatabaseHelper().saveUserInput((unnamed.IssueReport) builder.build());
    }
    // The draft's ID goes into titleText with status DRAFT; it is saved through a new
    // DatabaseHelper, and whatever saveUserInput returns is printed.
    if (System.getProperty("draft") != null) { // a draft that the user is filling in: -Ddraft=ID
      unnamed.ProtoBuilder<unnamed.IssueReport> d = unnamed.IssueReport.defaultInstance.createBuilder();
      d.copyOnWrite();
      d.instance.titleText = System.getProperty("draft");
      d.instance.status = unnamed.IssueStatus.DRAFT.getNumber();
      System.out.println("stored draft: " + new unnamed.DatabaseHelper(app).saveUserInput(d.build()));
    }
    // Each "Title:STATUS" stores one bug. The split is at the first ':', so the title may not
    // contain ':'. STATUS must name an IssueStatus constant, such as COMPLETED or DRAFT.
    for (String bug : System.getProperty("bugs", "").split(",")) { // the user's stored bugs: -Dbugs=Title:COMPLETED,Title:DRAFT
      String[] ts = bug.split(":", 2);
      if (ts.length < 2) continue;
      unnamed.ProtoBuilder<unnamed.IssueReport> b = unnamed.IssueReport.defaultInstance.createBuilder();
      b.copyOnWrite();
      // A random UUID in titleText keeps bugs with the same title apart.
      b.instance.titleText = java.util.UUID.randomUUID().toString();
      b.instance.actualText = ts[0];
      b.instance.issueType = unnamed.IssueType.ANDROID_ISSUE.getNumber();
      b.instance.status = unnamed.IssueStatus.valueOf(ts[1]).getNumber();
      unnamed.ProtoBuilder<unnamed.ibt> time = unnamed.ibt.a.createBuilder();
      time.copyOnWrite();
      // The start time is now in whole seconds: milliseconds divided by 1000.
      time.instance.seconds = System.currentTimeMillis() / 1000;
      b.instance.startTime = time.build();
      System.out.println("stored bug: " + ts[0] + " " + ts[1] + " " + new unnamed.DatabaseHelper(app).saveUserInput(b.build()));
    }
    // The server object is always made, because its issues and incidents are printed at the end;
    // server=off only leaves it unstarted.
    TrackerServer server = new TrackerServer();
    if (!"off".equals(System.getProperty("server"))) {
      // start(0) gives back the port the server listens on, and pointAppAt stores it as the app's
      // endpoint.
      pointAppAt(app, server.start(0));
    }
    // Applied after the app is made, so activities delivered below get the new configuration.
    if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers")); // a larger screen: -Dqualifiers=h2400dp
    // Each "Title/comment/comment" files one issue under the account name, with every part after
    // the first '/' as a comment: "Crash/one/two" files Crash with two comments.
    for (String issue : System.getProperty("issues", "").split(",")) { // issues already on the tracker, filed by the account: -Dissues=Title/comment/comment,Title
      if (issue.isEmpty()) continue;
      List<String> parts = java.util.Arrays.asList(issue.split("/"));
      System.out.println("tracker issue: " + server.file(parts.get(0), String.valueOf(accountName), parts.subList(1, parts.size())).id + " " + parts);
    }
    if ("on".equals(System.getProperty("bars"))) showSystemBars(true); // the device shows a status bar and a navigation bar (-Dbars=on), grey in the PNG
    // With neither start nor action, the bug list activity is delivered. With action alone, the
    // name is empty and intent() resolves the component from the app's filters.
    String name = System.getProperty("start", System.getProperty("action") == null ? "bugslist.BugsListActivity" : ""); // -Daction alone: an implicit intent, see intent()
    try {
      // click and type act only when the delivered object is an activity and their own property is
      // set.
      Object delivered = deliver(app, name);
      click(delivered);
      type(delivered);
      // Each step sleeps 100 ms of real time and advances the main looper 100 ms, so wait=2 runs
      // 20 steps, with follow after each.
      for (long t = 0; t < Long.getLong("wait", 0) * 1000; t += 100) { // -Dwait=S: S seconds more of the app's clock and threads
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        follow(app);
      }
      // dumpstate runs between two follow passes: work that the delivery started can ask for the
      // bug report first, and work waiting on its result can finish after.
      follow(app);
      dumpstate(app);
      follow(app);
      // open and the widget print run once, after the first delivery only, not for the then steps.
      open(app);
      if (System.getProperty("widget") != null) {
        print(shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).getViewFor(Integer.getInteger("widget")), "widget: ");
      }
      // more intents, in turn: -Dthen=component;component -Dthen.action=A;A -Dthen.extras=k=v,k=v;k=v (a step may be a tap instead: widget:ID, notification:TEXT)
      // -Dthen.input=step;step|step (the input on each delivered activity)
      String[] thens = System.getProperty("then", "").split(";", -1);
      // Step n reads entry n of then.action, then.extras and then.input, or "" where a list is
      // shorter, and writes them into the action, extras and input properties that intent() and
      // input() read. With then=A;B and then.action=X, A gets action X and B gets action "".
      for (int n = 0; System.getProperty("then") != null && n < thens.length; n++) {
        String[] actions = System.getProperty("then.action", "").split(";", -1);
        String[] extras = System.getProperty("then.extras", "").split(";", -1);
        // Steps inside one input are separated by ';', so the per-step inputs are split on '|'.
        String[] inputs = System.getProperty("then.input", "").split("\\|", -1);
        System.setProperty("action", n < actions.length ? actions[n] : "");
        System.setProperty("extras", n < extras.length ? extras[n] : "");
        System.setProperty("input", n < inputs.length ? inputs[n] : "");
        // The start property stays unchanged, so the widget setup in intent() does not run again
        // for these steps.
        deliver(app, thens[n]);
        follow(app);
        for (long t = 0; t < Long.getLong("wait", 0) * 1000; t += 100) {
          Thread.sleep(100);
          shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
          follow(app);
        }
        dumpstate(app);
        follow(app);
      }
    } catch (ClassNotFoundException e) {
      // A component class missing from the build ends the deliveries here; the report below still
      // prints.
      System.out.println("not in the build yet: " + e.getMessage());
    }
    report(app);
    // Every stored report is printed after the run, including those stored above; ccList holds the
    // attachments.
    for (unnamed.IssueReport stored : unnamed.ProtoListParser.parseUserInputs(((unnamed.AppComponent) ((com.google.android.apps.common.inject.HasComponent) app).getComponent()).getDatabaseHelper().queryAllUserInput())) {
      System.out.println("stored report: " + stored.titleText + " \"" + stored.actualText + "\" " + unnamed.IssueStatus.forNumber(stored.status).name() + " issue " + stored.buildName + " attachments " + stored.ccList.size());
      if (!(stored.androidCategory + stored.regionName).isEmpty()) { // an Android issue's category, an app issue's
        System.out.println("  category: " + stored.androidCategory + stored.regionName);
      }
      for (unnamed.Attachment attachment : stored.ccList) { // a stored picture is copied out to be looked at
        // Only PNG attachments whose file still exists are copied to target/, replacing an earlier
        // copy of the same name.
        if (attachment.fileName.endsWith(".png") && new java.io.File(attachment.filePath).isFile()) {
          java.nio.file.Files.copy(new java.io.File(attachment.filePath).toPath(), new java.io.File("target/" + attachment.fileName).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
          System.out.println("attachment: target/" + attachment.fileName);
        }
      }
    }
    for (TrackerServer.StoredIssue issue : server.issues()) {
      System.out.println("server issue: " + issue.id + " \"" + issue.title + "\" attachments " + issue.attachmentNames
          + " stars " + issue.stars.size() + " votes " + issue.votes.size());
    }
    for (unnamed.EventRecord2 incident : server.incidents()) {
      // An incident with no payload prints empty quotes.
      System.out.println("server incident: " + "\"" + (incident.payload == null ? "" : incident.payload.data.toStringUtf8()) + "\" build " + incident.fingerprint);
    }
    // Stopped last, after its issues and incidents have been read.
    server.stop();
  }

  /** Sets the app's server-endpoint setting to the issue-tracker stand-in on this machine. */
  public static void pointAppAt(Application app, int port) {
    // commit writes at once, so a request made right after this goes to the new endpoint.
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("KEY_SERVER_ENDPOINT_STRING", "localhost:" + port).commit();
    System.out.println("server: localhost:" + port);
  }

  /**
   * Adds a "com.google" account whose token for the app's scope comes from AccountManager and
   * signs it in, as the user did earlier on the device; waits up to 5 s for the sign-in.
   */
  public static void signIn(Application app, String name, String token) throws InterruptedException {
    // The account is added to the shadow AccountManager, and a token is stored for the app's OAuth
    // scope before sign-in starts.
    android.accounts.Account account = new android.accounts.Account(name, "com.google");
    shadowOf(android.accounts.AccountManager.get(app)).addAccount(account);
    android.accounts.AccountManager.get(app).setAuthToken(account, unnamed.AppVersionProvider.INSTANCE.get().getOauthScope(), token);
    unnamed.ResultSource signIn = ((unnamed.AppComponent) ((com.google.android.apps.common.inject.HasComponent) app).getComponent()).getSignInManager().pickDefaultAccount();
    // Polls every 20 ms, idling the main looper, until the sign-in result is complete or 5 s pass;
    // an incomplete sign-in is then left as it is and the caller goes on.
    for (long end = System.currentTimeMillis() + 5000; !signIn.isComplete() && System.currentTimeMillis() < end; idle()) Thread.sleep(20);
  }

  /** Shows or hides the device's status bar and three-button navigation bar (Robolectric's system bars, hidden by default). */
  public static void showSystemBars(boolean shown) throws ClassNotFoundException {
    // The class is reached by reflection, so its absence fails with ClassNotFoundException.
    Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
    // shown sets a standard status bar and three-button navigation, and hidden sets neither, both
    // in one setBehavior call.
    org.robolectric.util.ReflectionHelpers.callInstanceMethod(org.robolectric.util.ReflectionHelpers.callStaticMethod(systemUi, "systemUiForDefaultDisplay"), "setBehavior",
        org.robolectric.util.ReflectionHelpers.ClassParameter.from(Class.forName(systemUi.getName() + "$StatusBarBehavior"), org.robolectric.util.ReflectionHelpers.getStaticField(systemUi, shown ? "STANDARD_STATUS_BAR" : "NO_STATUS_BAR")),
        org.robolectric.util.ReflectionHelpers.ClassParameter.from(Class.forName(systemUi.getName() + "$NavigationBarBehavior"), org.robolectric.util.ReflectionHelpers.getStaticField(systemUi, shown ? "THREE_BUTTON_NAVIGATION" : "NO_NAVIGATION_BAR")));
  }

  /** The device is connected over Wi-Fi, a network that reaches the internet. */
  public static void connectWifi(Application app) {
    // Both the older NetworkInfo and the NetworkCapabilities of the active network are set, so
    // code that checks either one sees Wi-Fi with internet access.
    android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
    shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    android.net.NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
    shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(wifi).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
  }


  static Intent intent(Application app, String name) throws Exception {
    // The action comes from the action property and may be null, which gives an intent with only a
    // component.
    Intent intent = new Intent(System.getProperty("action"));
    // A name starting with '.' is appended to the package as it is, and other names after a dot,
    // so "bugslist.BugsListActivity" and ".bugslist.BugsListActivity" give the same class.
    if (!name.isEmpty()) intent.setComponent(new ComponentName(app, name.startsWith(".") ? PACKAGE + name : PACKAGE + "." + name));
    String data = System.getProperty("data");
    if (data != null) intent.setData(Uri.parse(data));
    // Runs only for the component named by start; later then steps leave start unchanged and so
    // skip this.
    if (System.getProperty("widget") != null && name.equals(System.getProperty("start"))) { // -Dwidget=ID: a widget of this provider placed by the launcher, at the size that the provider declares
      int id = Integer.getInteger("widget");
      shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).bindAppWidgetId(id, intent.getComponent());
      // The receiver's meta-data entry "android.appwidget.provider" holds the XML resource that
      // declares the widget.
      android.content.res.XmlResourceParser info = app.getResources().getXml(app.getPackageManager().getReceiverInfo(intent.getComponent(), PackageManager.GET_META_DATA).metaData.getInt("android.appwidget.provider"));
      // Skips ahead to the first start tag, the element whose attributes are read next.
      while (info.next() != org.xmlpull.v1.XmlPullParser.START_TAG) { }
      // Index 0 of the array is minWidth and index 1 minHeight; the loop below picks an index by
      // the key's suffix.
      android.content.res.TypedArray size = app.obtainStyledAttributes(info, new int[] {android.R.attr.minWidth, android.R.attr.minHeight});
      Bundle options = new Bundle();
      for (String key : new String[] {"appWidgetMinWidth", "appWidgetMaxWidth", "appWidgetMinHeight", "appWidgetMaxHeight"}) {
        // Minimum and maximum both get the declared minimum, converted from pixels to dp: a
        // minWidth of 500 px at density 2.0 gives 250.
        options.putInt(key, Math.round(size.getDimension(key.endsWith("Width") ? 0 : 1, 0) / app.getResources().getDisplayMetrics().density));
      }
      android.appwidget.AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, options);
      // The widget id goes into the intent, so the provider's update handling knows which widget
      // to fill.
      intent.putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id});
    }
    String extras = System.getProperty("extras", "");
    // Each "key=value" becomes an extra: quoted 'text' is always a string, digits an int (too
    // large for an int throws NumberFormatException), and true or false a boolean. "report:ID"
    // gives the bytes of stored report ID, the text after the 7 characters of "report:". Anything
    // else is a string, and an entry without '=' throws ArrayIndexOutOfBoundsException.
    for (String pair : extras.isEmpty() ? new String[0] : extras.split(",")) {
      String[] kv = pair.split("=", 2);
      if (kv[1].matches("'.*'")) intent.putExtra(kv[0], kv[1].substring(1, kv[1].length() - 1)); // 'text': a string, even of digits
      else if (kv[1].matches("-?\\d+")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
      else if (kv[1].matches("true|false")) intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
      else if (kv[1].startsWith("report:")) intent.putExtra(kv[0], unnamed.ProtoListParser.parseUserInputs(((unnamed.AppComponent) ((com.google.android.apps.common.inject.HasComponent) app).getComponent())
          .getDatabaseHelper().queryUserInput(kv[1].substring(7))).get(0).toByteArray()); // report:ID: the stored report's bytes
      else intent.putExtra(kv[0], kv[1]);
    }
    String stream = System.getProperty("stream", "");
    if (!stream.isEmpty()) { // -Dstream=path,path: files that another app shares by content URI from its file provider, in a share's EXTRA_STREAM (a list for more than one), else as the intent's ClipData with a read grant
      // The provider is made under the sharing app's authority, which getUriForFile below must
      // match.
      Robolectric.buildContentProvider(androidx.core.content.FileProvider.class).create("com.example.sharer.fileprovider");
      java.util.ArrayList<Uri> uris = new java.util.ArrayList<>();
      String type = null;
      for (String path : stream.split(",")) {
        // Files go into the app's external cache dir, replacing earlier copies of the same name.
        java.io.File copy = new java.io.File(app.getExternalCacheDir(), new java.io.File(path).getName()); // the sharing app's copy
        java.nio.file.Files.copy(java.nio.file.Paths.get(path), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        uris.add(androidx.core.content.FileProvider.getUriForFile(app, "com.example.sharer.fileprovider", copy));
        String t = app.getContentResolver().getType(uris.get(uris.size() - 1));
        type = type == null || type.equals(t) ? t : "*/*";
      }
      // One file gives a single Uri extra and more files a list.
      if (uris.size() == 1) intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
      else intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
      // setType alone would clear the data; setDataAndType keeps the data while it sets the type.
      intent.setDataAndType(intent.getData(), type);
      // String.valueOf turns a null action into "null", which does not match; SEND_MULTIPLE also
      // starts with SEND.
      if (String.valueOf(intent.getAction()).startsWith(Intent.ACTION_SEND)) {
        intent.migrateExtraStreamToClipData(app); // as startActivity does for a share: ClipData and the read grant
      } else {
        // Other actions carry the files only as ClipData: the first item is made with the clip,
        // the rest are added to it, and a read grant flag is set.
        intent.removeExtra(Intent.EXTRA_STREAM);
        android.content.ClipData clip = new android.content.ClipData("shared", new String[] {type}, new android.content.ClipData.Item(uris.get(0)));
        for (Uri uri : uris.subList(1, uris.size())) clip.addItem(new android.content.ClipData.Item(uri));
        intent.setClipData(clip);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }
    }
    // The lookup is restricted to the app's package and collects activities, then services, then
    // receivers. The first match is taken and printed. With none, the component stays null, so
    // deliver does nothing.
    if (intent.getComponent() == null) { // no -Dstart: the app's component whose filter takes the intent, as Android resolves it
      Intent query = new Intent(intent).setPackage(PACKAGE);
      List<ResolveInfo> found = new java.util.ArrayList<>(app.getPackageManager().queryIntentActivities(query, 0));
      found.addAll(app.getPackageManager().queryIntentServices(query, 0));
      found.addAll(app.getPackageManager().queryBroadcastReceivers(query, 0));
      System.out.println("resolved: " + (found.isEmpty() ? "no component takes it" : found.get(0).getComponentInfo().name));
      if (!found.isEmpty()) intent.setComponent(found.get(0).getComponentInfo().getComponentName());
    }
    return intent;
  }

  /** Delivers the intent to the named component and returns it (an activity, service or null). */
  static Object deliver(Application app, String name) throws Exception {
    // Names starting "widget:" or "notification:" are taps, not components; anything else becomes
    // an intent.
    return name.matches("(widget|notification):.*") ? tap(app, name) : deliver(app, intent(app, name));
  }

  /**
   * A tap that sends a PendingIntent as the system does, as a -Dthen step: "widget:ID" taps the
   * view of that id name in the placed widget (-Dwidget), "notification:TEXT" the action TEXT of a
   * posted notification. An activity of the app that it starts is delivered as -Dstart's is.
   */
  static Object tap(Application app, String what) throws Exception {
    String[] kv = what.split(":", 2);
    // The view is looked up by id name in the widget placed through the widget property, and
    // whether its click ran is printed.
    if (kv[0].equals("widget")) {
      View widget = shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).getViewFor(Integer.getInteger("widget"));
      System.out.println("tap widget " + kv[1] + ": " + widget.findViewById(app.getResources().getIdentifier(kv[1], "id", PACKAGE)).performClick());
    }
    // For a notification step, every posted notification's actions are checked, and each action
    // whose title equals the text has its PendingIntent sent.
    for (Notification n : kv[0].equals("notification") ? shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications() : List.<Notification>of()) {
      for (Notification.Action action : n.actions == null ? new Notification.Action[0] : n.actions) {
        if (kv[1].contentEquals(action.title) && action.actionIntent != null) {
          System.out.println("tap notification action " + kv[1]);
          action.actionIntent.send();
        }
      }
    }
    // Idling lets the sent intents run. The next started activity is then taken off the shadow's
    // queue and delivered, so open and report no longer see it. The result is null when nothing
    // started.
    idle();
    Intent started = shadowOf(app).getNextStartedActivity();
    return started == null ? null : deliver(app, started);
  }

  static Object deliver(Application app, Intent intent) throws Exception {
    System.out.println("deliver: " + intent);
    // An intent that resolution left without a component is printed and dropped.
    if (intent.getComponent() == null) return null;
    // An unknown class throws ClassNotFoundException, which start catches.
    Class<?> cls = Class.forName(intent.getComponent().getClassName());
    Object result = null;
    if (Activity.class.isAssignableFrom(cls)) {
      // -Dframes=paced: display frames come only as the clock moves on, as on a device (for a
      // screen that draws every frame, such as the markup engine)
      org.robolectric.shadows.ShadowChoreographer.setPaused("paced".equals(System.getProperty("frames")));
      // setup takes the activity through create, start, postCreate, resume and making it visible.
      Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
      idle();
      // the screen's first frame is drawn (laid out) before the user can touch it
      if (org.robolectric.shadows.ShadowChoreographer.isPaused()) shadowOf(Looper.getMainLooper()).idleFor(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
      input(activity);
      // peek leaves the request queued; only a request whose intent filterEquals the
      // screen-capture intent is taken off and answered.
      org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).peekNextStartedActivityForResult();
      if ("ok".equals(System.getProperty("consent")) && asked != null && asked.intent.filterEquals(app.getSystemService(android.media.projection.MediaProjectionManager.class).createScreenCaptureIntent())) { // the user allows the screen capture that the activity asked for
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        System.out.println("consent: " + request.intent);
        // The result carries ShadowScreenMirror's consent data, whose token the app turns into a
        // projection.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, ShadowScreenMirror.consentData());
        idle();
      }
      View root = activity.getWindow().getDecorView();
      print(root, "");
      // The screen is saved as target/<class>.png, and later saves for the same class overwrite
      // it.
      save(root, "target/" + cls.getSimpleName() + ".png");
      // The latest dialog is printed only while it still shows.
      android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
      if (dialog != null && dialog.isShowing()) print(dialog.getWindow().getDecorView(), "dialog: ");
      result = activity;
    } else if (JobService.class.isAssignableFrom(cls)) {
      JobService service = Robolectric.buildService(cls.asSubclass(JobService.class), intent).create().get();
      // The job runs directly through onStartJob, with parameters from jobParameters, not through
      // JobScheduler; the job id defaults to 0.
      boolean running = service.onStartJob(jobParameters(Integer.getInteger("job", 0), intent));
      System.out.println("onStartJob: " + running);
      idle();
      // A job that returned true is polled every 50 ms, up to 100 times (5 s), until it calls
      // jobFinished.
      for (int n = 0; running && n < 100 && !shadowOf(service).getIsJobFinished(); n++) { // the job holds until jobFinished
        Thread.sleep(50);
        idle();
      }
      if (running) System.out.println("job finished: " + shadowOf(service).getIsJobFinished() + ", reschedule " + shadowOf(service).getIsRescheduleNeeded());
      result = service;
    } else if (Service.class.isAssignableFrom(cls)) {
      // Plain services go through startService, which reuses a running instance of the same class.
      result = startService(app, cls, intent);
      idle();
    } else if (androidx.work.ListenableWorker.class.isAssignableFrom(cls)) { // a worker, made by the app's worker factory as its time comes
      // The worker factory is read from the application's field named "preferences".
      androidx.work.WorkerFactory factory = org.robolectric.util.ReflectionHelpers.getField(app, "preferences");
      // A worker enqueued as unique work under its class name runs through the scheduler;
      // otherwise the factory builds a fresh worker, and its startWork future is the result.
      boolean enqueued = unnamed.WorkScheduler.getInstance(app).getUniqueWork().containsKey(cls.getName());
      System.out.println("enqueued under its name: " + enqueued);
      runWork("work result: ", cls.getName(), () -> enqueued ? unnamed.WorkScheduler.getInstance(app).runUniqueWork(cls.getName(), factory)
          : factory.createWorkerWithDefaultFallback(app, cls.getName(), new androidx.work.WorkerParameters(java.util.UUID.randomUUID(), null, 0)).startWork());
    } else if (android.app.backup.BackupAgent.class.isAssignableFrom(cls)) {
      // A backup agent runs a full backup-and-restore cycle.
      backupAndRestore(app, cls.asSubclass(android.app.backup.BackupAgent.class));
    } else {
      // Anything else is sent as an ordered broadcast. Its final receiver prints the result code,
      // data and extras that the receivers left; the initial code is 0, and data and extras start
      // as null.
      app.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent result) {
          Bundle extras = getResultExtras(false);
          System.out.println("result: code " + getResultCode() + ", data " + getResultData() + ", extras " + (extras == null ? null : extras.keySet().stream().map(k -> k + "=" + extras.get(k)).toList()));
        }
      }, null, 0, null, null);
      // Idling runs the broadcast and its final receiver before returning.
      idle();
    }
    return result;
  }

  /**
   * A backup agent, as the backup service runs it: one agent backs the app up, the app's settings
   * are cleared (as on a new device) and a new agent restores the backup data.
   */
  static void backupAndRestore(Application app, Class<? extends android.app.backup.BackupAgent> cls) throws Exception {
    android.app.backup.BackupDataOutput out = org.robolectric.shadows.BackupDataOutputFactory.newInstance();
    // The first agent backs up with no old state and writes its new state to backup.state in the
    // cache dir.
    Robolectric.buildBackupAgent(cls).create().get().onBackup(null, out, stateFile(app, "backup"));
    List<org.robolectric.shadows.BackupDataEntity> entities = ((org.robolectric.shadows.ShadowBackupDataOutput) org.robolectric.shadow.api.Shadow.extract(out)).getEntities();
    org.robolectric.shadows.BackupDataInputBuilder in = org.robolectric.shadows.BackupDataInputBuilder.newBuilder();
    // Each entity written is printed and added, in the same order, to the input that the restore
    // reads.
    for (org.robolectric.shadows.BackupDataEntity entity : entities) {
      System.out.println("backed up: " + entity.key() + " (" + entity.dataSize() + " bytes)");
      in.addEntity(entity);
    }
    // The default preferences are cleared before the restore, so anything present afterwards came
    // from the backup data.
    PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
    System.out.println("cleared: " + PreferenceManager.getDefaultSharedPreferences(app).getAll());
    // A second, new agent restores with app version code 1.
    Robolectric.buildBackupAgent(cls).create().get().onRestore(in.build(), 1, stateFile(app, "restore"));
    // A TreeMap prints the keys sorted, so the output order is stable.
    System.out.println("restored: " + new java.util.TreeMap<>(PreferenceManager.getDefaultSharedPreferences(app).getAll()));
  }

  static android.os.ParcelFileDescriptor stateFile(Application app, String name) throws Exception {
    // The state file is created when missing and opened for both reading and writing.
    return android.os.ParcelFileDescriptor.open(new java.io.File(app.getCacheDir(), name + ".state"),
        android.os.ParcelFileDescriptor.MODE_READ_WRITE | android.os.ParcelFileDescriptor.MODE_CREATE);
  }

  /** With -Dtype=TEXT, types TEXT into the field that has the focus, as the user would, and shows the screen again. */
  static void type(Object activity) throws Exception {
    String text = System.getProperty("type");
    // Does nothing unless type is set and the delivered object is an activity.
    if (text == null || !(activity instanceof Activity)) return;
    View root = ((Activity) activity).getWindow().getDecorView();
    View focus = ((Activity) activity).getCurrentFocus();
    // When the focused view is not a text field, the first shown EditText among the touchables is
    // used; once focus holds an EditText the condition stays false.
    for (View v : root.getTouchables()) { // else the first text field shown
      if (!(focus instanceof android.widget.EditText) && v instanceof android.widget.EditText && v.isShown()) focus = v;
    }
    System.out.println("type \"" + text + "\": " + (focus instanceof android.widget.EditText));
    if (focus instanceof android.widget.EditText) ((TextView) focus).setText(text);
    // Ten 50 ms pauses with idling give the filter's worker thread time to post its result.
    for (int i = 0; i < 10; i++) { // the filter works on a worker thread
      Thread.sleep(50);
      idle();
    }
    // The screen is printed again, and its PNG overwrites the one that deliver saved.
    print(root, "");
    save(root, "target/" + activity.getClass().getSimpleName() + ".png");
  }

  /** With -Dclick=TEXT, taps the view of the delivered activity that shows TEXT (or its clickable parent), as the user would. */
  static void click(Object activity) {
    String text = System.getProperty("click");
    if (text == null || !(activity instanceof Activity)) return;
    // findViewsWithText matches substrings, ignoring case. The stable sort below puts views whose
    // whole text equals TEXT first, because its key is false for them, and keeps the rest in tree
    // order.
    java.util.ArrayList<View> found = new java.util.ArrayList<>();
    ((Activity) activity).getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    // a view showing just that text first, else the first that shows it among other words
    found.sort(java.util.Comparator.comparing(v -> !(v instanceof TextView && text.contentEquals(((TextView) v).getText()))));
    View view = found.isEmpty() ? null : found.get(0);
    while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
    // The match climbs to its nearest clickable ancestor; a disabled view is not clicked, and with
    // no match, false is printed.
    System.out.println("click \"" + text + "\": " + (view != null && view.isEnabled() && view.performClick()));
    idle();
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog(); // a dialog that the tap opened
    if (dialog != null && dialog.isShowing()) print(dialog.getWindow().getDecorView(), "dialog: ");
  }

  /**
   * Plays the platform's dumpstate when -Ddumpstate is set: a bug report that the app started gets
   * a small zip (and a screenshot) and finishes ("finish"), or stays running (any other value); a
   * cancelled one ends with the runtime error that dumpstate gives.
   */
  static void dumpstate(Application app) throws Exception {
    // "finish" completes the report; any other value leaves it running.
    String mode = System.getProperty("dumpstate");
    if (mode == null) return;
    org.robolectric.shadows.ShadowBugreportManager dumpstate = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(android.os.BugreportManager.class));
    // Waits up to 5 s, in 50 steps of 100 ms with idling, for the app to start a report or request
    // one from the shell.
    for (int i = 0; i < 50 && !dumpstate.isBugreportInProgress() && !dumpstate.wasBugreportRequested(); i++) {
      Thread.sleep(100);
      idle();
    }
    if (dumpstate.wasBugreportRequested()) System.out.println("dumpstate: shell bug report requested");
    // With no report in progress there is nothing to finish, even after a shell request.
    if (!dumpstate.isBugreportInProgress()) return;
    // A report in running mode gets up to 2 s to be cancelled; finish mode skips this wait.
    for (int i = 0; i < 20 && !"finish".equals(mode) && !dumpstate.wasBugreportCanceled(); i++) {
      Thread.sleep(100); // a running report: a cancel request may be on its way
      idle();
    }
    // The callback is handed the result directly: the shadow's own executeOn* would close the
    // descriptors through a reflective path that this JVM does not open.
    android.os.BugreportManager.BugreportCallback callback = org.robolectric.util.ReflectionHelpers.getField(dumpstate, "callback");
    // The callback and executor are the ones the app passed when it started the report, read from
    // the shadow's fields.
    java.util.concurrent.Executor executor = org.robolectric.util.ReflectionHelpers.getField(dumpstate, "executor");
    if (dumpstate.wasBugreportCanceled()) {
      System.out.println("dumpstate: bug report cancelled");
      org.robolectric.util.ReflectionHelpers.setField(dumpstate, "callback", null);
      executor.execute(() -> callback.onError(android.os.BugreportManager.BugreportCallback.BUGREPORT_ERROR_RUNTIME));
    } else if ("finish".equals(mode)) {
      // The zip goes straight into the descriptor the app gave for the report: one entry,
      // bugreport.txt, holding a line with the build fingerprint.
      java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new FileOutputStream(dumpstate.getBugreportFd().getFileDescriptor()));
      zip.putNextEntry(new java.util.zip.ZipEntry("bugreport.txt"));
      zip.write(("== dumpstate: " + android.os.Build.FINGERPRINT + " ==\n").getBytes());
      // finish writes the zip's central directory without closing the stream, so the app's
      // descriptor stays open.
      zip.finish();
      zip.flush();
      if (dumpstate.getScreenshotFd() != null) {
        FileOutputStream png = new FileOutputStream(dumpstate.getScreenshotFd().getFileDescriptor());
        // A blank 108 by 192 bitmap is written as the screenshot when the app asked for one.
        Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        png.flush();
      }
      System.out.println("dumpstate: bug report written");
      org.robolectric.util.ReflectionHelpers.setField(dumpstate, "callback", null);
      executor.execute(() -> { // in order, whatever threads the app's executor has
        callback.onProgress(50f);
        callback.onFinished();
      });
    } else {
      // A report left running returns at once, with its callback still held by the shadow.
      System.out.println("dumpstate: bug report running");
      return;
    }
    // Two seconds of idling let the app handle the callback.
    for (int i = 0; i < 20; i++) {
      Thread.sleep(100);
      idle();
    }
  }

  // Started services by class, shared by deliver and follow, so a second start of the same class
  // goes to the instance already made.
  static final java.util.Map<Class<?>, org.robolectric.android.controller.ServiceController<? extends Service>> running = new java.util.HashMap<>();

  /** Starts the service, or hands the intent to the running one, and lists it as running. */
  static Service startService(Application app, Class<?> cls, Intent intent) {
    org.robolectric.android.controller.ServiceController<? extends Service> service = running.get(cls);
    // A new instance is built when none exists or the existing one stopped itself.
    if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
      service = Robolectric.buildService(cls.asSubclass(Service.class), intent).create();
      running.put(cls, service);
    }
    // The start id passed is the number of classes listed, so the first service gets 1 and a
    // second class's first start gets 2.
    service.withIntent(intent).startCommand(0, running.size());
    List<android.app.ActivityManager.RunningServiceInfo> infos = new java.util.ArrayList<>();
    // Every service class started so far is reported by ActivityManager as running, including
    // those that stopped themselves.
    for (Class<?> c : running.keySet()) {
      android.app.ActivityManager.RunningServiceInfo info = new android.app.ActivityManager.RunningServiceInfo();
      info.service = new ComponentName(app, c);
      infos.add(info);
    }
    shadowOf(app.getSystemService(android.app.ActivityManager.class)).setServices(infos);
    return service.get();
  }

  /**
   * With -Dfollow, starts the app's own services that the delivery started, and runs its one-time
   * work that it enqueued, as Android would.
   */
  static void follow(Application app) throws Exception {
    // Runs only with follow set.
    if (System.getProperty("follow") == null) return;
    unnamed.WorkScheduler scheduler = unnamed.WorkScheduler.getInstance(app);
    for (java.util.Map.Entry<String, unnamed.Item> work : scheduler.getUniqueWork().entrySet()) {
      // Periodic work is left alone; one-time unique work runs through runWork, which skips names
      // still running.
      if (work.getValue().spec.isPeriodic()) continue;
      runWork("follow work: " + work.getValue().spec.workerClassName + " -> ", work.getKey(),
          () -> scheduler.runUniqueWork(work.getKey(), org.robolectric.util.ReflectionHelpers.getField(app, "preferences")));
    }
    // Started services are drained from the shadow's queue, and each is started and given 1 s of
    // idling. Services that those start are picked up by this same loop.
    for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
      System.out.println("follow service: " + i);
      Class<?> cls = Class.forName(i.getComponent().getClassName());
      startService(app, cls, i);
      for (int n = 0; n < 10; n++) {
        Thread.sleep(100);
        idle();
      }
    }
  }

  // Names of work whose thread is still running, kept across calls so follow passes and deliveries
  // never start the same work twice.
  static final java.util.Set<String> runningWork = java.util.concurrent.ConcurrentHashMap.newKeySet();

  /**
   * Runs the work on a thread of its own, as WorkManager does, so the main thread goes on while a
   * worker waits on its future (such as a bug report that dumpstate has yet to finish); waits up
   * to 2 s for it, and prints its result when it comes. Work still running is not started again.
   */
  static void runWork(String label, String name, java.util.concurrent.Callable<Object> work) throws InterruptedException {
    // add is false when the name is already present, so the call returns without starting
    // anything.
    if (!runningWork.add(name)) return;
    Thread thread = new Thread(() -> {
      try {
        System.out.println(label + work.call());
      } catch (Exception e) {
        System.out.println(label + e);
      } finally {
        // Removed in finally, so a worker that threw can run again later.
        runningWork.remove(name);
      }
    });
    // A daemon thread does not keep the JVM alive at the end of the run.
    thread.setDaemon(true);
    thread.start();
    // Up to 100 pauses of 20 ms, 2 s in all, with the main looper idled each time so the work's
    // posts to it run.
    for (int i = 0; i < 100 && thread.isAlive(); i++) {
      Thread.sleep(20);
      idle();
    }
    // Work still going is reported as running; its result prints whenever its thread ends.
    if (thread.isAlive()) System.out.println(label + "running");
    idle();
  }

  /**
   * With -Dopen, brings up the app's own activity that was started last, as Android does once the
   * user's tap started it, and shows its screen.
   */
  static void open(Application app) throws Exception {
    // Runs only with open set.
    if (System.getProperty("open") == null) return;
    Intent started = null;
    // All started activities are drained and printed; the last one in this package is kept, so
    // earlier ones and other packages' activities are only printed.
    for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
      System.out.println("started activity: " + i);
      if (i.getComponent() != null && PACKAGE.equals(i.getComponent().getPackageName())) started = i;
    }
    if (started == null) return;
    System.out.println("open: " + started);
    // It is set up as deliver does it, but without input, consent or dialog printing.
    Activity activity = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
    idle();
    print(activity.getWindow().getDecorView(), "");
    save(activity.getWindow().getDecorView(), "target/" + activity.getClass().getSimpleName() + ".png");
  }

  /**
   * -Dinput=step;step: the user's input on the activity, in order: "swipe:x1,y1,x2,y2" drags a
   * finger over the screen, "click:id" taps the view of that id name, "type:id=TEXT" taps the text
   * field of that id name (or the first one in that view) and types TEXT, "tap:TEXT" taps what
   * shows TEXT or has it as its description on the topmost window (an item of a popup, menu or
   * list, a dialog's button, else a view of the activity: the drawer button is "tap:Open
   * navigation drawer"), "menu:TITLE" opens the overflow menu and taps its item TITLE, "back"
   * presses Back (a finishing activity is then paused and stopped, as Android does).
   */
  static void input(Activity activity) throws Exception {
    // Steps run in order, each followed by 100 ms of looper time and an idle; empty steps are
    // skipped.
    for (String step : System.getProperty("input", "").split(";")) {
      if (step.isEmpty()) continue;
      String[] kv = step.split(":", 2);
      // The decor view is read again for each step, so each step acts on the window as the
      // previous one left it.
      View root = activity.getWindow().getDecorView();
      // A menu step opens the overflow menu, gives it 100 ms to appear, and then runs as a tap
      // step with the same text.
      if (kv[0].equals("menu")) {
        activity.openOptionsMenu();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        kv = new String[] {"tap", kv[1]};
      }
      if (kv[0].equals("click")) {
        // The id name is resolved in the activity's package.
        View view = root.findViewById(activity.getResources().getIdentifier(kv[1], "id", activity.getPackageName()));
        System.out.println("input: click " + kv[1] + " -> " + view.performClick());
      } else if (kv[0].equals("type")) {
        String[] idText = kv[1].split("=", 2);
        View view = root.findViewById(activity.getResources().getIdentifier(idText[0], "id", activity.getPackageName()));
        // When the named view is not an EditText, the first EditText among its touchables replaces
        // it; after that the condition is false, so later fields are ignored.
        for (View v : view.getTouchables()) { // the field itself, or the first one in that view
          if (!(view instanceof android.widget.EditText) && v instanceof android.widget.EditText) view = v;
        }
        // Focus comes first, then setText, as a user taps a field before typing.
        view.requestFocus();
        ((TextView) view).setText(idText[1]);
        System.out.println("input: type " + kv[1]);
      } else if (kv[0].equals("tap")) {
        System.out.println("input: tap \"" + kv[1] + "\" -> " + tap(kv[1]));
      } else if (kv[0].equals("back")) {
        // When Back finishes the activity, pause and stop are called through instrumentation, so
        // the activity gets those callbacks.
        activity.onBackPressed();
        System.out.println("input: back -> finishing " + activity.isFinishing());
        if (activity.isFinishing()) {
          org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
          org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnStop(activity);
        }
      } else {
        // Any step kind not handled above is read as a swipe, so its value must be four
        // comma-separated numbers x1,y1,x2,y2.
        String[] p = kv[1].split(",");
        float x1 = Float.parseFloat(p[0]), y1 = Float.parseFloat(p[1]), x2 = Float.parseFloat(p[2]), y2 = Float.parseFloat(p[3]);
        long down = android.os.SystemClock.uptimeMillis();
        // One down at the start, then ten moves 10 ms apart, each a tenth of the way, then the up
        // at 120 ms at the end point: 0,0 to 100,0 moves through x = 10, 20 and on up to 100.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 10; i++) {
          root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 10, android.view.MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 120, android.view.MotionEvent.ACTION_UP, x2, y2, 0));
        System.out.println("input: swipe " + kv[1]);
      }
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
      idle();
    }
  }

  /**
   * Taps what shows TEXT on the topmost window that shows it: a row of a list (a popup's, a
   * menu's or a dialog's items, also one scrolled out of sight) is picked as the list's item, else
   * the view (or its clickable parent) is clicked. Returns whether it acted.
   */
  static boolean tap(String text) {
    // The window views are copied from WindowManagerGlobal's mViews list and reversed, so the
    // newest window is searched first, and the first window with any match decides.
    List<View> windows = new java.util.ArrayList<>(org.robolectric.util.ReflectionHelpers.<List<View>>getField(android.view.WindowManagerGlobal.getInstance(), "mViews"));
    java.util.Collections.reverse(windows); // the last added window is on top
    for (View window : windows) {
      java.util.ArrayList<View> found = new java.util.ArrayList<>();
      // A stack walks the window's tree depth first; a shown AdapterView is searched through its
      // adapter, and its children are not walked.
      java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(window));
      while (!views.isEmpty()) {
        View view = views.pop();
        if (view instanceof android.widget.AdapterView && view.isShown()) {
          android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view;
          int pick = -1;
          for (int i = 0; i < list.getCount(); i++) { // the row showing just that text, else the first that shows it
            found.clear();
            // Each row is made afresh by the adapter, so rows outside the visible part are
            // searched too.
            list.getAdapter().getView(i, null, list).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            boolean exact = found.stream().anyMatch(v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
            // An exact row wins and stops the search; otherwise the first row containing the text
            // is kept. With rows "Bug report" and "Bug", tapping Bug picks row 1.
            if (exact || (!found.isEmpty() && pick < 0)) pick = i;
            if (exact) break;
          }
          // The item click uses a freshly made view for that row and the row's id.
          if (pick >= 0) return list.performItemClick(list.getAdapter().getView(pick, null, list), pick, list.getItemIdAtPosition(pick));
          // An AdapterView with no matching row clears the list, and the walk goes on.
          found.clear();
        } else if (view instanceof ViewGroup) {
          for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.push(((ViewGroup) view).getChildAt(i));
        }
      }
      // Without a list match, the whole window is searched by text and by content description, and
      // hidden views are dropped.
      window.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
      found.removeIf(v -> !v.isShown());
      // Views whose description or text equals TEXT exactly sort first; the sort is stable, so the
      // rest keep tree order.
      found.sort(java.util.Comparator.comparing(v -> !(text.contentEquals(v.getContentDescription() + "") || v instanceof TextView && text.contentEquals(((TextView) v).getText()))));
      if (found.isEmpty()) continue;
      // The match climbs to its nearest clickable ancestor. A disabled view returns false, and the
      // windows below are not tried.
      View view = found.get(0);
      while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
      return view.isEnabled() && view.performClick();
    }
    return false;
  }

  // Builds JobParameters through a hidden constructor: the intent's extras become the job's
  // extras, and the intent becomes its only work item.
  static JobParameters jobParameters(int id, Intent intent) throws Exception {
    PersistableBundle extras = new PersistableBundle();
    // Ints and booleans keep their types; every other extra becomes its String.valueOf form.
    if (intent.getExtras() != null) {
      for (String key : intent.getExtras().keySet()) {
        Object v = intent.getExtras().get(key);
        if (v instanceof Integer) extras.putInt(key, (Integer) v);
        else if (v instanceof Boolean) extras.putBoolean(key, (Boolean) v);
        else extras.putString(key, String.valueOf(v));
      }
    }
    // The constructor is picked by shape, not by exact signature: the first one with more than
    // three parameters and an int at index 1 or 2 is taken. The job id goes at that index and the
    // extras right after it.
    for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
      Class<?>[] types = c.getParameterTypes();
      // A parameter list (IBinder, int, PersistableBundle, ...) gives 1; one with the int third
      // gives 2.
      int at = types.length > 3 && types[1] == int.class ? 1 : types.length > 3 && types[2] == int.class ? 2 : -1;
      if (at > 0) {
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
          // Every other argument gets false, 0, 0L or null according to its type.
          args[i] = types[i] == boolean.class ? false : types[i] == int.class ? 0 : types[i] == long.class ? (Object) 0L : null;
        }
        args[at] = id;
        args[at + 1] = extras;
        // the platform's side of the job: the delivered intent (with extras) is the work item that
        // JobScheduler.enqueue queued for it, handed out once by dequeueWork
        java.util.Queue<android.app.job.JobWorkItem> work = new java.util.concurrent.ConcurrentLinkedQueue<>();
        // Only an intent with extras becomes a work item, and it is handed out once, since
        // dequeueWork polls the queue.
        if (intent.getExtras() != null) work.add(new android.app.job.JobWorkItem(intent));
        android.os.Binder callback = new android.os.Binder();
        // The job-callback proxy hands out the queued work, returns its own Binder from asBinder,
        // answers true to boolean calls and returns null otherwise.
        callback.attachInterface((android.app.job.IJobCallback) java.lang.reflect.Proxy.newProxyInstance(Start.class.getClassLoader(), new Class<?>[] {android.app.job.IJobCallback.class},
            (proxy, method, a) -> method.getName().equals("dequeueWork") ? work.poll() : method.getName().equals("asBinder") ? callback : method.getReturnType() == boolean.class ? (Object) true : null),
            android.app.job.IJobCallback.Stub.DESCRIPTOR);
        // Slot 0 gets the callback Binder, so the chosen constructor must take it first.
        args[0] = callback;
        // setAccessible lets the hidden constructor be called.
        c.setAccessible(true);
        return (JobParameters) c.newInstance(args);
      }
    }
    // Thrown when no constructor has that shape.
    throw new IllegalStateException("no JobParameters constructor");
  }

  static void idle() {
    // Runs all due main-looper tasks. With the settle property (in ms), it then checks every 20
    // ms, idles again when new work has arrived, and returns only after settle ms pass with no new
    // task. For example, settle=500 waits for half a second of quiet; the default 0 skips the wait
    // entirely.
    shadowOf(Looper.getMainLooper()).idle();
    // settle (ms): also wait for background work (executors, sign-in, server calls) that posts
    // back to the main looper, until it has been quiet that long
    for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < Long.getLong("settle", 0); ) {
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
      // New work restarts the quiet period.
      if (!shadowOf(Looper.getMainLooper()).isIdle()) {
        shadowOf(Looper.getMainLooper()).idle();
        quiet = System.currentTimeMillis();
      }
    }
  }

  static void print(View view, String indent) {
    // A TextView shows its text in quotes; any other view shows its content description in
    // parentheses, if it has one.
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : view.getContentDescription() != null ? " (" + view.getContentDescription() + ")" : ""; // a button without text: its description
    if (view instanceof android.widget.Checkable) text += ((android.widget.Checkable) view).isChecked() ? " [on]" : " [off]";
    // Ids not above 0 are left out; other ids print as #name through safeName.
    String id = view.getId() > 0 && view.getResources() != null ? " #" + safeName(view) : "";
    // Views that are not VISIBLE are not printed, and neither are their children; each level
    // indents two more spaces.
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
      // An id with no resource entry throws here and prints as its number instead.
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return Integer.toString(view.getId());
    }
  }

  static void save(View root, String path) throws Exception {
    // A view not yet laid out is drawn at 480 by 800.
    int width = root.getWidth() > 0 ? root.getWidth() : 480;
    int height = root.getHeight() > 0 ? root.getHeight() : 800;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // With bars=on, the top and bottom system-bar insets are covered with grey at alpha 0xC0, over
    // the app's drawing.
    if ("on".equals(System.getProperty("bars")) && root.getRootWindowInsets() != null) { // the system bars, drawn over the app
      android.graphics.Insets bars = root.getRootWindowInsets().getInsets(android.view.WindowInsets.Type.systemBars());
      android.graphics.Paint grey = new android.graphics.Paint();
      grey.setColor(0xC0808080);
      new Canvas(bitmap).drawRect(0, 0, width, bars.top, grey);
      new Canvas(bitmap).drawRect(0, height - bars.bottom, width, height, grey);
    }
    // The stream is closed after the write, even when compress throws.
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
    // Activities and services that were started and not yet taken by tap, open or follow are
    // drained and printed.
    for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) System.out.println("started activity: " + i);
    for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) System.out.println("started service: " + i);
    ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
    // Only the first clip item's text is printed.
    if (clipboard.hasPrimaryClip()) System.out.println("clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());
    if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    try {
      // MetricsLogger and WorkScheduler are reached by reflection, so a build without them prints
      // a line instead of failing.
      for (Object event : (List<?>) Class.forName("unnamed.MetricsLogger").getMethod("recordedEvents").invoke(null)) {
        System.out.println("metric: " + event);
      }
    } catch (ReflectiveOperationException e) {
      System.out.println("metrics: not in the build");
    }
    for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(android.app.AlarmManager.class)).getScheduledAlarms()) {
      // Prints the seconds until each alarm fires; an alarm without a PendingIntent is shown by
      // its tag.
      System.out.println("alarm: in " + (alarm.getTriggerAtMs() - System.currentTimeMillis()) / 1000 + " s " + (alarm.operation == null ? alarm.getTag() : shadowOf(alarm.operation).getSavedIntent()));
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
      // A receiver prints its class and its filter's first action, or nothing when the filter has
      // no action.
      System.out.println("registered receiver: " + w.broadcastReceiver.getClass().getSimpleName() + " " + (w.intentFilter.countActions() > 0 ? w.intentFilter.getAction(0) : ""));
    }
  }
}
