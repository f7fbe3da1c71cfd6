/*
 * Checks how MessagingService turns push payloads into notifications. Each test encodes a proto
 * payload as Base64 under an extra key, delivers it the way the messaging library would, and then
 * reads what the NotificationManager shadow holds. The key selects the kind of message. A
 * proactive bug report request posts notification 2, whose second action opens the bug, unless its
 * fingerprint names another build. A request-input message posts notification 4. The push flags
 * are switched on before every test and off after it, because they live in static flag objects
 * shared across tests.
 */
package com.google.android.apps.betterbug.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.util.Base64;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import unnamed.ExperimentalFeatureFlags;
import unnamed.FileInfo2;
import unnamed.ProtoBuilder;
import unnamed.ProtoMessage;
import unnamed.Tag;

/**
 * Push messages delivered to MessagingService post the notification that their kind asks
 * for.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void enablePushMessages() {
    // The flags are static objects, so their defaultValue field is written by reflection. The
    // value carries into later tests unless disablePushMessages resets it.
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableFcm, "defaultValue", true);
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableFcmProactiveBugReportRequest, "defaultValue", true);
  }

  @After
  public void disablePushMessages() {
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableFcm, "defaultValue", false);
    ReflectionHelpers.setField(ExperimentalFeatureFlags.enableFcmProactiveBugReportRequest, "defaultValue", false);
  }

  /** As the messaging library does: to the app's service whose filter takes the message's action. */
  private void deliver(String key, ProtoMessage payload) {
    // The payload is serialized and Base64-encoded without line breaks into one string extra,
    // under the key that selects the message kind.
    Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
        .putExtra(key, Base64.encodeToString(payload.toByteArray(), Base64.NO_WRAP));
    // Resolving first proves that the manifest routes the messaging action to MessagingService. If
    // another service claimed that filter, the test fails here instead of driving a service
    // Android would not start.
    assertEquals(MessagingService.class.getName(), app.getPackageManager().resolveService(message, 0).serviceInfo.name);
    // create() followed by startCommand() is the order Android uses for a started service.
    Robolectric.buildService(MessagingService.class, message).create().startCommand(0, 1);
  }

  /**
   * The issue id goes into name and the build fingerprint into value. An empty fingerprint, as in
   * the first test, is accepted, while a different one is ignored.
   */
  private static Tag proactiveRequest(String issueId, String buildFingerprint) {
    ProtoBuilder builder = Tag.defaultInstance.createBuilder();
    // copyOnWrite runs before the fields are written straight into builder.instance, so the writes
    // land on the builder's own message and not on the shared default instance.
    builder.copyOnWrite();
    ((Tag) builder.instance).name = issueId;
    ((Tag) builder.instance).value = buildFingerprint;
    return (Tag) builder.build();
  }

  private List<Notification> notifications() {
    return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
  }

  @Test
  public void proactiveRequestPostsTheNotificationThatOpensABug() throws Exception {
    deliver("fcm_proactive_bug_report_request_key", proactiveRequest("100001", ""));

    Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2);
    assertEquals(app.getString(2131953129), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    // actions[1] is the action that opens the bug. Its PendingIntent's saved intent must carry
    // issue id 100001 and the proactive flag set to true.
    Intent opened = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
    assertEquals("100001", opened.getStringExtra("EXTRA_EXISTING_BUG_ID"));
    assertTrue(opened.getBooleanExtra("EXTRA_PROACTIVE_REQUEST", false));
  }

  @Test
  public void proactiveRequestForAnotherBuildIsIgnored() {
    // Appending -other makes the fingerprint differ from this build's, so the request is dropped
    // and no notification of any id appears.
    deliver("fcm_proactive_bug_report_request_key", proactiveRequest("100001", Build.FINGERPRINT + "-other"));

    assertTrue(notifications().isEmpty());
  }

  @Test
  public void requestInputPostsItsOwnNotification() {
    ProtoBuilder builder = FileInfo2.DEFAULT_INSTANCE.createBuilder();
    builder.copyOnWrite();
    ((FileInfo2) builder.instance).fileName = "Camera freezes";
    ((FileInfo2) builder.instance).createdMillis = 100002L;
    // createdMillis 100002 reappears as the string "100002" in the content intent's bug id extra.
    // The value checked is therefore the message's created time, not its name.
    deliver("fcm_request_input_message_key", builder.build());

    Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(4);
    assertEquals(app.getString(2131952707), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("100002", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("EXTRA_EXISTING_BUG_ID"));
  }
}
