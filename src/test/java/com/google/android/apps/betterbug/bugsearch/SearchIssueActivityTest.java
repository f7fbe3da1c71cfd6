/*
 * Drives the issue search screen under Robolectric against a local tracker server that holds two
 * filed issues. setUp turns on both search-and-upvote flag defaults. Each test then builds the
 * activity through start(), which opens the search field from the toolbar and waits. type() writes
 * into the search view's field and waits again. settle() is the only synchronisation: it sleeps
 * and drains the main looper so background loads and filtering land before any assertion. tearDown
 * sets the flag defaults back to false and stops the server, because those flag objects outlive a
 * single test.
 */
package com.google.android.apps.betterbug.bugsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.Start;
import com.google.android.apps.betterbug.tracker.TrackerServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import unnamed.BugsListItem;
import unnamed.SearchAndUpvoteFlags;

/**
 * The issue search lists the tracker's issues and narrows them to the typed words; as a
 * picker it returns the chosen issue; "show all" lists one section's issues.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchIssueActivityTest {
  private static final String EMAIL = "tester@google.com";
  private final Application app = RuntimeEnvironment.getApplication();
  private final TrackerServer server = new TrackerServer();

  @Before
  public void setUp() throws Exception {
    // Points the app at the started server before any activity is built, so the first load the
    // activity makes goes to it.
    Start.pointAppAt(app, server.start(0));
    // The user signed in earlier, as on the device.
    Start.signIn(app, EMAIL, "token");
    // The defaults are written through reflection into the flag objects' defaultValue field. Both
    // must be on for the search to list tracker issues here, and tearDown resets them.
    ReflectionHelpers.setField(SearchAndUpvoteFlags.enableSearchAndUpvoteFlag, "defaultValue", true);
    ReflectionHelpers.setField(SearchAndUpvoteFlags.enableRecentFiledIssuesFlag, "defaultValue", true);
    // Two issues are filed, so an unfiltered list has two items and the word "camera" matches
    // exactly one of them.
    server.file("Camera preview freezes after rotation", EMAIL, List.of());
    server.file("Wi-Fi drops on resume", EMAIL, List.of());
  }

  @After
  public void tearDown() throws Exception {
    ReflectionHelpers.setField(SearchAndUpvoteFlags.enableSearchAndUpvoteFlag, "defaultValue", false);
    ReflectionHelpers.setField(SearchAndUpvoteFlags.enableRecentFiledIssuesFlag, "defaultValue", false);
    server.stop();
  }

  @Test
  public void searchForWordFindsMatchingTrackerIssue() throws Exception {
    SearchIssueActivity activity = start();
    // Before any text is typed, the adapter holds both filed issues.
    assertEquals(2, activity.adapter.a());

    // The lowercase word still finds the title that starts with "Camera", so matching here ignores
    // case.
    type(activity, "camera");

    assertEquals(1, activity.adapter.a());
    BugsListItem found = activity.adapter.items.b(0);
    assertEquals("Camera preview freezes after rotation", found.issueData.name);
    assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
  }

  @Test
  public void searchWithoutMatchListsNothing() throws Exception {
    SearchIssueActivity activity = start();

    type(activity, "bluetooth");

    assertEquals(0, activity.adapter.a());
  }

  @Test
  public void emptySearchShowsEmptyState() throws Exception {
    SearchIssueActivity activity = start();
    type(activity, "camera");

    // Clearing the text hides the list and shows the empty-state view, even though results were
    // shown just before.
    type(activity, "");

    assertEquals(View.GONE, activity.recyclerView.getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.search_empty_state).getVisibility());
  }

  @Test
  public void pickerReturnsChosenIssue() throws Exception {
    // This extra turns the search into a picker, so a tap on an item finishes the activity with a
    // result.
    SearchIssueActivity activity = start(new Intent().putExtra("EXTRA_FROM_SELECT_ISSUE_ID", true));
    type(activity, "wi-fi");

    // Clicking the header row of the first shown child selects that item. The result check
    // compares against the adapter's first item, which is the same one.
    activity.recyclerView.getChildAt(0).findViewById(R.id.bug_item_header_row).performClick();

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The returned id is the item's key, not its title.
    assertEquals(activity.adapter.items.b(0).key, shadowOf(activity).getResultIntent().getStringExtra("EXTRA_BUG_ITEM_ID"));
  }

  @Test
  public void showAllListsTheSectionsIssues() throws Exception {
    // The show-all screen takes a section flag instead of a search flag. With value 1 it lists
    // both filed issues, and the first one listed is the first one filed.
    Intent intent = new Intent(app, ShowAllIssuesActivity.class).putExtra("EXTRA_SHOW_ISSUE_TYPE_FLAG", 1);
    ShowAllIssuesActivity activity = Robolectric.buildActivity(ShowAllIssuesActivity.class, intent).setup().get();
    settle();

    assertEquals(2, activity.adapter.a());
    assertEquals("Camera preview freezes after rotation", activity.adapter.items.b(0).issueData.name);
  }

  private SearchIssueActivity start() throws Exception {
    return start(new Intent());
  }

  private SearchIssueActivity start(Intent extras) throws Exception {
    // The caller's extras are merged first, and the search type flag is then always set to 63 on
    // top of them.
    Intent intent = new Intent(app, SearchIssueActivity.class).putExtras(extras).putExtra("EXTRA_SEARCH_ISSUE_TYPE_FLAG", 63);
    SearchIssueActivity activity = Robolectric.buildActivity(SearchIssueActivity.class, intent).setup().get();
    settle();
    // The user opens the search field from the toolbar.
    assertTrue(activity.getWindow().getDecorView().findViewById(R.id.menu_search).performClick());
    settle();
    return activity;
  }

  private static void type(SearchIssueActivity activity, String text) throws Exception {
    // Sets the text directly on field a of the search view, then waits for the filtering to post
    // its results.
    activity.searchView.a.setText(text);
    settle();
  }

  /** Lets the background loads, server calls and filtering post their results to the main thread. */
  private static void settle() throws InterruptedException {
    // Thirty rounds of 50 ms give background work about 1.5 seconds in all. Each round runs
    // everything posted to the main looper so far.
    for (int i = 0; i < 30; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
