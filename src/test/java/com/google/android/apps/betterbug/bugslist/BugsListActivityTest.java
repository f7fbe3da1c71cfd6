/*
 * Drives the home screen under Robolectric with a local tracker server and a signed-in user,
 * seeding reports straight into the app's database before the activity is built. report()
 * assembles an IssueReport through the proto builder: its titleText is the title with dashes, used
 * as the id, and it carries a status and a start time in seconds. store() and
 * storeActionRequired() save that report and assert that the save succeeded. Shown content is
 * checked with texts(), which walks only visible views, and taps go through click(), which matches
 * exact text. Flags are turned on through reflection and off again in tearDown or finally blocks,
 * since their defaults outlive a test.
 */
package com.google.android.apps.betterbug.bugslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.Start;
import com.google.android.apps.betterbug.tracker.TrackerServer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import unnamed.DatabaseHelper;
import unnamed.ExperimentalFeatureFlags;
import unnamed.GeminiStyleBottomSheet;
import unnamed.Issue;
import unnamed.IssueReport;
import unnamed.IssueStatus;
import unnamed.IssueType;
import unnamed.ProtoBuilder;
import unnamed.ProtoMessage;
import unnamed.SearchAndUpvoteFlags;
import unnamed.StarIssueResultEvent;
import unnamed.ibt;

/**
 * The home screen lists the user's stored bugs and drafts, opens the account menu,
 * discards a bug, and its issue items star and vote on the tracker's issues through the service.
 */
@RunWith(RobolectricTestRunner.class)
public class BugsListActivityTest {
  private static final String EMAIL = "tester@google.com";
  private final Application app = RuntimeEnvironment.getApplication();
  private final TrackerServer server = new TrackerServer();

  @Before
  public void setUp() throws Exception {
    Start.pointAppAt(app, server.start(0));
    // The user signed in earlier, as on the device.
    Start.signIn(app, EMAIL, "token");
  }

  @After
  public void tearDown() throws Exception {
    // Tests that call fileAndEnableIssues turn these flags on. Resetting them here keeps later
    // tests from seeing them.
    ReflectionHelpers.setField(SearchAndUpvoteFlags.enableSearchAndUpvoteFlag, "defaultValue", false);
    ReflectionHelpers.setField(SearchAndUpvoteFlags.enableRecentFiledIssuesFlag, "defaultValue", false);
    server.stop();
  }

  @Test
  public void listsStoredBugsAndDraft() throws Exception {
    store("Screen flickers on unlock", IssueStatus.COMPLETED);
    store("Camera app crashes", IssueStatus.COMPLETED);
    store("Battery drains overnight", IssueStatus.DRAFT);

    List<String> shown = texts(start());

    assertTrue(shown.contains("Screen flickers on unlock"));
    assertTrue(shown.contains("Camera app crashes"));
    assertTrue(shown.contains("Battery drains overnight"));
  }

  @Test
  public void bugOlderThanTheMaximumAgeIsNotListed() throws Exception {
    store("Screen flickers on unlock", IssueStatus.COMPLETED);
    // A start time of 0 seconds puts the report at the epoch, far beyond the listing's age limit,
    // while the report stamped now stays listed.
    store("Old crash", IssueStatus.COMPLETED, 0);

    List<String> shown = texts(start());

    assertTrue(shown.contains("Screen flickers on unlock"));
    assertFalse(shown.contains("Old crash"));
  }

  @Test
  public void starFromIssueItemStarsIssueOnTracker() throws Exception {
    TrackerServer.StoredIssue issue = fileAndEnableIssues();

    // fileAndEnableIssues turned on the flags under which the filed issue shows on the home screen
    // with its Star and Vote labels.
    click(start(), "Star");

    // The tracker records the signed-in token, so a single "token" entry shows the star came from
    // this user, and no vote was cast along with it.
    assertEquals(Collections.singleton("token"), issue.stars);
    assertTrue(issue.votes.isEmpty());
  }

  @Test
  public void voteFromIssueItemVotesOnTracker() throws Exception {
    TrackerServer.StoredIssue issue = fileAndEnableIssues();

    click(start(), "Vote");

    assertEquals(Collections.singleton("token"), issue.votes);
    assertTrue(issue.stars.isEmpty());
  }

  @Test
  public void suggestionReminderOpensTheSheetForTheOneIssuePendingReview() throws Exception {
    // The action-required path is off by default. It is turned on here and always turned off again
    // in finally.
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableActionRequired, "defaultValue", true);
    try {
      storeActionRequired("Older crash awaiting review", 0, 4); // upload state 4: human review pending
      // This report starts 60 seconds later and has upload state 0, so only the older report
      // carries upload state 4. The sheet must pick it rather than the newest one.
      storeActionRequired("Newer crash without suggestion", 60, 0);
      // This extra marks the launch as coming from the suggestion reminder, which is what makes
      // the home screen open the bottom sheet.
      Intent intent = new Intent(app, BugsListActivity.class)
          .putExtra("EXTRA_FROM_WHERE", "FROM_AI_SUGGESTION_FOUND_REMINDER");
      Activity home = Robolectric.buildActivity(BugsListActivity.class, intent).setup().get();
      settle();

      GeminiStyleBottomSheet sheet =
          (GeminiStyleBottomSheet) home.getFragmentManager().findFragmentByTag("CustomBottomSheet");
      // titleText holds the dashed form that report() builds from the title.
      assertEquals("Older-crash-awaiting-review", sheet.selectedIssue.titleText);
    } finally {
      ReflectionHelpers.setField(ExperimentalFeatureFlags.enableActionRequired, "defaultValue", false);
    }
  }

  @Test
  public void starThatTheTrackerRefusesIsReportedAsFailed() throws Exception {
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableActionRequired, "defaultValue", true);
    // StarResults collects events from the default EventBus. It is unregistered in finally so it
    // cannot pick up events from later tests.
    StarResults results = new StarResults();
    EventBus.getDefault().register(results);
    try {
      long suggested = fileAndEnableIssues().id;
      // The report lists the filed issue's id as its suggestion, so the sheet has an issue to
      // star.
      storeActionRequired("Crash awaiting review", 0, 4, suggested);
      Intent intent = new Intent(app, BugsListActivity.class)
          .putExtra("EXTRA_FROM_WHERE", "FROM_AI_SUGGESTION_FOUND_REMINDER");
      Robolectric.buildActivity(BugsListActivity.class, intent).setup();
      settle();
      // Stopping the server only after the sheet is shown makes the star request fail instead of
      // never being offered.
      server.stop(); // the tracker cannot be reached

      // The star toggle is looked up in the latest dialog, the one opened by the reminder launch.
      ShadowDialog.getLatestDialog().findViewById(R.id.star_toggle_button).performClick();
      settle();

      // Exactly one result arrives, and it reports failure.
      assertEquals(1, results.seen.size());
      assertFalse(results.seen.get(0).success);
    } finally {
      EventBus.getDefault().unregister(results);
      ReflectionHelpers.setField(ExperimentalFeatureFlags.enableActionRequired, "defaultValue", false);
    }
  }

  /** Takes the star results that the app posts to its listeners, on the posting thread. */
  public static final class StarResults {
    /**
     * A copy-on-write list, because events may be added on the posting thread while the test
     * thread reads the list.
     */
    final List<StarIssueResultEvent> seen = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onStarIssueResult(StarIssueResultEvent event) {
      seen.add(event);
    }
  }

  @Test
  public void accountDiscOpensTheAccountMenu() throws Exception {
    // The view with id disc opens the account menu as a dialog whose text includes the signed-in
    // address.
    start().findViewById(R.id.disc).performClick();
    settle();

    android.app.Dialog menu = ShadowDialog.getLatestDialog();
    assertTrue(menu.isShowing());
    assertTrue(texts(menu.getWindow().getDecorView()).contains(EMAIL));
  }

  @Test
  public void discardedBugShowsUndoAndLeavesTheStore() throws Exception {
    store("Battery drains overnight", IssueStatus.DRAFT);
    Activity home = start();

    click(home, "Discard");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // after the bar shown before it
    assertTrue(texts(home.getWindow().getDecorView()).contains("You deleted a bug report"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9)); // no undo: the delete is committed
    // Once the undo bar has expired, the activity starts the delete service. Robolectric only
    // records that start, so the test runs the service itself with the same intent.
    Intent delete = shadowOf(app).getNextStartedService();
    Robolectric.buildService(BugHandlingService.class, delete).create().startCommand(0, 1);
    // Polls for up to 30 settle rounds until the draft's row is gone.
    for (int i = 0; i < 30 && stored("Battery-drains-overnight"); i++) {
      settle();
    }

    assertFalse(stored("Battery-drains-overnight"));
  }

  @Test
  public void performanceDrawerItemWithoutTraceToolLeavesTheHomeScreenOpen() throws Exception {
    Activity home = start();
    ArrayList<View> drawerButton = new ArrayList<>();
    // The drawer toggle has no text, so it is found by its content description instead.
    home.getWindow().getDecorView().findViewsWithText(drawerButton, "Open navigation drawer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    drawerButton.get(0).performClick();
    settle();

    // No trace tool is registered with Robolectric's package manager, so this covers a tap on
    // Performance when the tool is missing.
    click(home, "Performance");

    assertFalse(home.isFinishing());
  }

  private boolean stored(String id) {
    // moveToFirst is true only when the query found a row for the id.
    try (Cursor row = new DatabaseHelper(app).queryUserInput(id)) {
      return row.moveToFirst();
    }
  }

  private TrackerServer.StoredIssue fileAndEnableIssues() {
    // Turns on both search-and-upvote flags, which tearDown resets, and files one issue under the
    // signed-in address.
    ReflectionHelpers.setField(SearchAndUpvoteFlags.enableSearchAndUpvoteFlag, "defaultValue", true);
    ReflectionHelpers.setField(SearchAndUpvoteFlags.enableRecentFiledIssuesFlag, "defaultValue", true);
    return server.file("Camera preview freezes after rotation", EMAIL, List.of());
  }

  private void store(String title, IssueStatus status) {
    // Reports are stamped with the current time in whole seconds, which keeps them inside the
    // listing's age limit.
    store(title, status, System.currentTimeMillis() / 1000);
  }

  private void storeActionRequired(String title, long laterBySeconds, int uploadState, long... suggestedIssues) {
    ProtoBuilder<IssueReport> report =
        report(title, IssueStatus.COMPLETED, System.currentTimeMillis() / 1000 - 120 + laterBySeconds);
    report.instance.actionRequiredState = 1; // action required
    // The upload state is carried in fixedVersionId.
    report.instance.fixedVersionId = uploadState;
    // The default event list is replaced with a mutable copy before any issue is appended to it.
    report.instance.eventList = ProtoMessage.mutableCopy(report.instance.eventList);
    for (long id : suggestedIssues) {
      ProtoBuilder<Issue> issue = Issue.DEFAULT_INSTANCE.createBuilder();
      // copyOnWrite gives the builder its own instance before its fields are set directly.
      issue.copyOnWrite();
      issue.instance.id = id;
      report.instance.eventList.add(issue.build());
    }
    assertTrue(new DatabaseHelper(app).saveUserInput(report.build()));
  }

  private void store(String title, IssueStatus status, long startSeconds) {
    assertTrue(new DatabaseHelper(app).saveUserInput(report(title, status, startSeconds).build()));
  }

  private static ProtoBuilder<IssueReport> report(String title, IssueStatus status, long startSeconds) {
    ProtoBuilder<ibt> time = ibt.a.createBuilder();
    time.copyOnWrite();
    time.instance.seconds = startSeconds;
    ProtoBuilder<IssueReport> report = IssueReport.defaultInstance.createBuilder();
    report.copyOnWrite();
    // Spaces become dashes, so "Battery drains overnight" is stored under
    // "Battery-drains-overnight", the id that stored() and the sheet check look for.
    report.instance.titleText = title.replace(' ', '-');
    report.instance.actualText = title;
    // The issue type and the status are stored as their numeric values.
    report.instance.issueType = IssueType.ANDROID_ISSUE.getNumber();
    report.instance.status = status.getNumber();
    report.instance.startTime = time.build();
    return report;
  }

  private Activity start() throws Exception {
    Activity activity = Robolectric.buildActivity(BugsListActivity.class).setup().get();
    settle();
    return activity;
  }

  /** Lets the background loads and server calls post their results to the main thread. */
  private static void settle() throws InterruptedException {
    // Thirty rounds of 50 ms let background loads and server calls finish, draining the main
    // looper after each sleep.
    for (int i = 0; i < 30; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  private static void click(Activity activity, String text) throws Exception {
    ArrayList<View> found = new ArrayList<>();
    activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    // findViewsWithText also matches views whose text only contains the label, so anything not
    // exactly equal is dropped. found.get(0) then throws if no view matched exactly.
    found.removeIf(view -> !text.contentEquals(((TextView) view).getText()));
    // performClick must report that a listener ran, and settle then lets the tap's work finish.
    assertTrue(found.get(0).performClick());
    settle();
  }

  private static List<String> texts(Activity activity) {
    return texts(activity.getWindow().getDecorView());
  }

  private static List<String> texts(View root) {
    List<String> texts = new ArrayList<>();
    collect(root, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    // A hidden view and everything under it are skipped, so only text a user could see is
    // collected.
    if (!view.isShown()) {
      return;
    }
    // Buttons are TextViews too, so their labels are collected along with plain text.
    if (view instanceof TextView) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
