/*
 * Tests the comments screen against a local TrackerServer. Setup starts the server, points the app
 * at the value that start returns and signs a user in. Each test files an issue with comments on
 * the server and opens the activity with a show-comments intent for that issue's id. The start
 * helper idles the main looper for a fixed period, and the rows of commentsList are then read. The
 * server is stopped after each test.
 */
package com.google.android.apps.betterbug.bugcomments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.Start;
import com.google.android.apps.betterbug.tracker.TrackerServer;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.BugReportIntents;

/** The comments screen lists the comments that the tracker holds for one issue. */
@RunWith(RobolectricTestRunner.class)
public class ShowAllCommentsActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final TrackerServer server = new TrackerServer();

  @Before
  public void setUp() throws Exception {
    Start.pointAppAt(app, server.start(0));
    // The user signed in earlier, as on the device.
    Start.signIn(app, "tester@google.com", "token");
  }

  @After
  public void tearDown() throws Exception {
    // Stopped after every test, so each test starts a new server of its own in setUp.
    server.stop();
  }

  @Test
  public void listsTheIssuesComments() throws Exception {
    long id = server.file("Camera preview freezes", "tester@google.com",
        List.of("Seen on two devices", "Also on tablets")).id;

    ShowAllCommentsActivity activity = start(Long.toString(id));

    // The comments appear in the order they were filed.
    assertEquals(List.of("Seen on two devices", "Also on tablets"), commentTexts(activity));
  }

  @Test
  public void rowShowsTheCommentsAuthorNumberAndTime() throws Exception {
    long id = server.file("Camera preview freezes", "reporter@google.com", List.of("Seen on two devices")).id;

    View row = start(Long.toString(id)).commentsList.getChildAt(0);

    // The row shows the comment's author, not the user who is signed in.
    assertEquals("reporter@google.com", text(row, R.id.notification_collection_item_primary_text));
    // The first comment is numbered "#1".
    assertEquals("#1", text(row, R.id.notification_collection_page_status));
    assertEquals(View.VISIBLE, row.findViewById(R.id.item_name).getVisibility());
    // The time must be three word characters, a one- or two-digit day, a comma, a four-digit year
    // and two-digit hours and minutes; the message argument shows the actual text when it does not
    // match.
    assertTrue(text(row, R.id.item_name), text(row, R.id.item_name).matches("\\w{3} \\d{1,2}, \\d{4} \\d{2}:\\d{2}"));
  }

  @Test
  public void issueWithoutCommentsListsNone() throws Exception {
    // An empty comment list must leave the screen with no rows.
    long id = server.file("Camera preview freezes", "tester@google.com", List.of()).id;

    ShowAllCommentsActivity activity = start(Long.toString(id));

    assertEquals(List.of(), commentTexts(activity));
  }

  private ShowAllCommentsActivity start(String issueId) throws Exception {
    // setClass makes the intent explicit to the activity under test.
    Intent intent = BugReportIntents.createShowCommentsIntent(issueId).setClass(app, ShowAllCommentsActivity.class);
    ShowAllCommentsActivity activity = Robolectric.buildActivity(ShowAllCommentsActivity.class, intent).setup().get();
    // Idles 30 times at 50 ms, about 1.5 seconds, without checking anything, so the server's reply
    // must reach the list within that time.
    for (int i = 0; i < 30; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return activity;
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /**
   * Reads the text content view of each row in child order, so the result keeps the order shown on
   * screen.
   */
  private static List<String> commentTexts(ShowAllCommentsActivity activity) {
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < activity.commentsList.getChildCount(); i++) {
      View row = activity.commentsList.getChildAt(i);
      texts.add(((TextView) row.findViewById(R.id.notification_collection_page_text_content)).getText().toString());
    }
    return texts;
  }
}
