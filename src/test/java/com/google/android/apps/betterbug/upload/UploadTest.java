/*
 * Tests run the upload job services against an in-process TrackerServer. A Start helper points the
 * app at that server, connects Wi-Fi and signs in. Reports are built through the message builders
 * and saved into the DatabaseHelper taken from the injected AppComponent. A job service is then
 * started with JobParameters built by reflection, whose callback hands out queued work items. The
 * tests poll with waitFor until the job is done, then compare the server's stored issues, the
 * report's stored status and build name, and the posted notifications; setUp runs before each test
 * and tearDown stops the server.
 */
package com.google.android.apps.betterbug.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.IJobCallback;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;
import android.os.PersistableBundle;
import com.google.android.apps.betterbug.Start;
import com.google.android.apps.betterbug.tracker.TrackerServer;
import com.google.android.apps.common.inject.HasComponent;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppComponent;
import unnamed.Attachment;
import unnamed.DatabaseHelper;
import unnamed.Issue;
import unnamed.IssueReport;
import unnamed.IssueStatus;
import unnamed.ProtoBuilder;
import unnamed.ProtoListParser;
import unnamed.ProtoMessage;

/**
 * The queued-upload job sends a queued report with its attachments to the issue tracker,
 * marks it uploaded in the store and posts the result; without the server it stays queued. The
 * upload job does the same for its work item. Semantic analysis names the likely
 * duplicates on the tracker.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final TrackerServer server = new TrackerServer();
  private DatabaseHelper store;

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the server take any free port, and the app is pointed at whichever one it got,
    // so runs never clash over a fixed port.
    Start.pointAppAt(app, server.start(0));
    Start.connectWifi(app);
    AppComponent component = (AppComponent) ((HasComponent) app).getComponent();
    // This is the same store the services reach through the app component, so rows saved here are
    // what the job reads, and its updates are what stored() sees.
    store = component.getDatabaseHelper();
    // The user signed in earlier, as on the device.
    Start.signIn(app, "tester@google.com", "token");
  }

  @After
  public void tearDown() throws Exception {
    server.stop();
  }

  /** A queued report with two text files attached, stored the way the form leaves it. */
  private void queueReport(String id) throws Exception {
    // copyOnWrite runs before builder.instance is touched, so the fields below land on the
    // builder's own mutable copy rather than on the default instance.
    ProtoBuilder builder = IssueReport.defaultInstance.createBuilder();
    builder.copyOnWrite();
    IssueReport report = (IssueReport) builder.instance;
    report.titleText = id;
    report.actualText = "Camera freezes";
    report.description = "After rotating twice";
    // The status field holds the enum's number. QUEUED is the state the queued-upload job is
    // expected to act on, and the state the failure tests expect to remain.
    report.status = IssueStatus.QUEUED.getNumber();
    // The two files are attached in this order, and the server is expected to receive them in the
    // same order.
    for (String name : new String[] {"screen.txt", "log.txt"}) {
      File file = new File(app.getCacheDir(), name);
      try (FileOutputStream out = new FileOutputStream(file)) {
        out.write(("contents of " + name).getBytes());
      }
      ProtoBuilder attachment = Attachment.DEFAULT_INSTANCE.createBuilder();
      attachment.copyOnWrite();
      Attachment a = (Attachment) attachment.instance;
      a.fileName = name;
      a.filePath = file.getAbsolutePath();
      a.uri = android.net.Uri.fromFile(file).toString();
      // The size is read after try-with-resources has closed the stream, so it covers every
      // written byte; the path, uri and size all describe the same cache file.
      a.fileSize = file.length();
      a.mimeType = "text/plain";
      builder.addAttachment((Attachment) attachment.build());
    }
    // saveUserInput reports success as a boolean; asserting it keeps a failed save from surfacing
    // later as a confusing upload failure.
    assertTrue(store.saveUserInput((IssueReport) builder.build()));
  }

  private IssueReport stored(String id) {
    // Takes the first parsed row for the id, so an id that was never stored fails here with an
    // index error.
    return ProtoListParser.parseUserInputs(store.queryUserInput(id)).get(0);
  }

  /** Starts the queued-upload job as JobScheduler does and waits until it has finished. */
  private void runQueueUploader() throws Exception {
    // Robolectric builds and creates the service, but onStartJob is called by hand because no real
    // JobScheduler runs here.
    QueueUploaderJobService service = Robolectric.buildService(QueueUploaderJobService.class).create().get();
    service.onStartJob(jobParameters(21));
    // The wait ends once runningJobId reads 0, which these tests take to mean the job has
    // finished.
    waitFor(() -> ((Integer) service.runningJobId.get()) == 0);
  }

  /**
   * Polls every 20 ms for up to ten seconds, idling the main looper each time so work posted back
   * from background threads runs. On timeout it returns silently, and the caller's assertions
   * report the failure.
   */
  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private List<String> notifications() {
    return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
        .map(n -> n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT)).collect(Collectors.toList());
  }

  /** The job's parameters as JobScheduler hands them over, with the job's queued work items. */
  static JobParameters jobParameters(int id, JobWorkItem... work) throws Exception {
    // Work items are handed out in the given order; once the queue is empty, poll returns null,
    // which ends the job's dequeue loop.
    ArrayDeque<JobWorkItem> queue = new ArrayDeque<>(List.of(work));
    // A dynamic proxy answers dequeueWork from the queue, answers true to every boolean method,
    // and returns null for all others, so completion calls are accepted and do nothing.
    IJobCallback callback = (IJobCallback) Proxy.newProxyInstance(IJobCallback.class.getClassLoader(),
        new Class<?>[] {IJobCallback.class},
        (proxy, method, args) -> method.getName().equals("dequeueWork") ? queue.poll() : method.getReturnType() == boolean.class ? true : null);
    // queryLocalInterface returns the proxy itself, so the callback is used in-process and no call
    // is ever marshalled.
    Binder binder = new Binder() {
      @Override
      public IInterface queryLocalInterface(String descriptor) {
        return callback;
      }
    };
    // Uses the first declared constructor with more than three parameters whose third is an int.
    // It fills every slot with false, 0 or null by type, then sets slot 0 to the binder, slot 2 to
    // the id and slot 3 to empty extras.
    for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
      Class<?>[] types = c.getParameterTypes();
      if (types.length > 3 && types[2] == int.class) {
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
          args[i] = types[i] == boolean.class ? false : types[i] == int.class ? 0 : null;
        }
        args[0] = binder;
        args[2] = id;
        args[3] = new PersistableBundle();
        c.setAccessible(true);
        return (JobParameters) c.newInstance(args);
      }
    }
    // Reached only when no declared constructor has that shape.
    throw new IllegalStateException("no JobParameters constructor");
  }

  @Test
  public void queuedReportReachesTheServerWithItsAttachments() throws Exception {
    queueReport("1001");
    runQueueUploader();

    TrackerServer.StoredIssue issue = server.issues().get(0);
    assertEquals("Camera freezes", issue.title);
    assertEquals(List.of("screen.txt", "log.txt"), issue.attachmentNames);
    // attachmentContents follows the order of attachmentNames, so index 1 holds the bytes written
    // for log.txt.
    assertEquals("contents of log.txt", new String(issue.attachmentContents.get(1)));
    IssueReport report = stored("1001");
    assertEquals(IssueStatus.COMPLETED.getNumber(), report.status);
    // After a successful upload, buildName holds the tracker's issue id as decimal text and the
    // status has moved from QUEUED to COMPLETED.
    assertEquals(String.valueOf(issue.id), report.buildName);
    // Exactly one notification is expected, with title and text joined by " | " the way
    // notifications() builds them.
    assertEquals(List.of("Bug report uploaded | Uploaded as " + issue.id + ": Camera freezes"), notifications());
  }

  @Test
  public void withTheServerDownTheReportStaysQueued() throws Exception {
    // The server is stopped before the job runs, so every request fails; the report must stay
    // QUEUED and the notification must start with "Action needed".
    server.stop();
    queueReport("1002");
    runQueueUploader();

    assertEquals(IssueStatus.QUEUED.getNumber(), stored("1002").status);
    assertTrue(server.issues().isEmpty());
    assertTrue(notifications().get(0).startsWith("Action needed |"));
  }

  @Test
  public void anAnonymousReportQueuedWhileSignedOutStaysQueued() throws Exception {
    // Removes every account and resets sign-in, so the job runs with no user signed in.
    shadowOf(android.accounts.AccountManager.get(app)).removeAllAccounts();
    ((AppComponent) ((HasComponent) app).getComponent()).getSignInManager().resetSignIn();
    queueReport("1006");
    ProtoBuilder anonymous = stored("1006").toBuilder();
    anonymous.copyOnWrite();
    ((IssueReport) anonymous.instance).anonymousUpload = true;
    // Saves the report again with anonymousUpload set before the job runs.
    assertTrue(store.saveUserInput((IssueReport) anonymous.build()));
    runQueueUploader();

    assertEquals(IssueStatus.QUEUED.getNumber(), stored("1006").status);
    assertTrue(server.issues().isEmpty());
  }

  @Test
  public void semanticAnalysisNamesTheIssuesThatTheReportMayDuplicate() throws Exception {
    queueReport("1003");
    // Uploading first leaves an issue on the server for the analysis to match; its id is kept for
    // the final check.
    runQueueUploader();
    long filed = server.issues().get(0).id;

    Intent analysis = new Intent("com.google.android.apps.betterbug.upload.SemanticAnalysisService.ACTION_SEMANTIC_ANALYSIS")
        .putExtra("KEY_USER_INPUT_ID", "1004")
        .putExtra("KEY_USER_INPUT", stored("1003").toByteArray())
        .putExtra("KEY_ISSUE_TITLE", "Camera freezes again")
        .putExtra("KEY_ISSUE_DESCRIPTION", "On the lock screen");
    // Starts the analysis with flags 0 and start id 1.
    Robolectric.buildService(SemanticAnalysisService.class, analysis).create().startCommand(0, 1);
    // The wait ends when the analysis has started another service, which carries the duplicate
    // list.
    waitFor(() -> shadowOf(app).peekNextStartedService() != null);

    Notification found = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(18000);
    // The expected text is built from the app's own string resource formatted with 1 and the new
    // title, so it follows the app's wording.
    assertEquals(app.getString(2131953262, 1, "Camera freezes again"), found.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    Intent duplicates = shadowOf(app).getNextStartedService();
    assertEquals(8, duplicates.getIntExtra("KEY_TYPE", 0));
    // The duplicate list is decoded with the IssueReport schema; its first entry's id must be the
    // issue filed above.
    IssueReport list = ProtoMessage.parseFrom(IssueReport.defaultInstance, duplicates.getByteArrayExtra("KEY_DUPLICATE_ISSUE_INFO_LIST"));
    assertEquals(filed, ((Issue) list.eventList.get(0)).id);
  }

  @Test
  public void uploadJobSendsTheReportOfItsWorkItem() throws Exception {
    queueReport("1005");
    Intent work = new Intent().putExtra("KEY_USER_INPUT", stored("1005").toByteArray()).putExtra("KEY_BUG_BODY", "After rotating twice");
    UploadBugJobService service = Robolectric.buildService(UploadBugJobService.class).create().get();
    // Job id 10 with one work item, which the proxy callback returns on the first dequeueWork and
    // null after that.
    service.onStartJob(jobParameters(10, new JobWorkItem(work)));
    // Here the upload is judged done once any notification appears, not by runningJobId.
    waitFor(() -> !notifications().isEmpty());

    TrackerServer.StoredIssue issue = server.issues().get(0);
    assertEquals(List.of("screen.txt", "log.txt"), issue.attachmentNames);
    assertEquals(List.of("Bug report uploaded | Uploaded as " + issue.id + ": Camera freezes"), notifications());
  }
}
