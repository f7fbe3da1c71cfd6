/*
 * Changes the detected-issue table one intent at a time on the IntentService worker thread and
 * reports each outcome on the ChangeNotifier. onCreate takes the DatabaseHelper and ChangeNotifier
 * from the AppComponent. onHandleIntent reads KEY_TYPE and deletes one issue by id (1), parses a
 * DeviceStateMessage from KEY_DETECTED_ISSUE, marks its config sent and inserts it (2), or drains
 * the table (3). Every outcome passes through postDetectedIssueDeleteEvent, which posts only on
 * success and logs either way.
 */
package com.google.android.apps.betterbug.autodedup;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.apps.common.inject.HasComponent;

import java.util.List;

import unnamed.AppComponent;
import unnamed.ChangeNotifier;
import unnamed.DatabaseHelper;
import unnamed.DetectedIssueDeleteEvent;
import unnamed.DeviceStateMessage;
import unnamed.ErrorLogUtil;
import unnamed.ExtensionRegistry;
import unnamed.FeedbackDetails;
import unnamed.InvalidProtocolException;
import unnamed.LoggerFactory;
import unnamed.ProtoBuilder;
import unnamed.ProtoMessage;
import unnamed.ServiceApi;
import unnamed.ServiceApi2;

/**
 * Service for updating the DetectedIssueStore, runs serially in the background.
 *
 * <p>Calls should specify the operation code and arguments appropriately, which are executed on
 * the background thread of the service.
 */
public class DetectedIssueUpdatingIntentService extends IntentService {
  public DetectedIssueUpdatingIntentService() {
    super("DetectedIssueUpdatingIntentService");
  }

  private static final LoggerFactory logger = LoggerFactory.forClassName(
      "com/google/android/apps/betterbug/autodedup/DetectedIssueUpdatingIntentService");

  /**
   * Shared reporting step for all three operations: true posts a DetectedIssueDeleteEvent with the
   * id, even after the insert of operation 2, while false only logs at severe; operation appears
   * only in the log text.
   */
  private void postDetectedIssueDeleteEvent(boolean result, int operation, String id) {
    if (result) {
      eventBus.post(new DetectedIssueDeleteEvent(id));
      logger
          .atInfo()
          .withInjectedLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUpdatingIntentService",
              "postDetectedIssueDeleteEvent", 86, "DetectedIssueUpdatingIntentService.java")
          .log("Succeed to update DetectedIssue table, type: %d", operation);
    } else {
      logger
          .atSevere()
          .withInjectedLogSite("com/google/android/apps/betterbug/autodedup/DetectedIssueUpdatingIntentService",
              "postDetectedIssueDeleteEvent", 88, "DetectedIssueUpdatingIntentService.java")
          .log("Failed to update DetectedIssue table, type: %d", operation);
    }
  }

  @Override
  public void onCreate() {
    // super.onCreate() must run first so the IntentService worker exists; store and eventBus are
    // set here, before any intent reaches onHandleIntent.
    super.onCreate();
    AppComponent appComponent =
        (AppComponent) ((HasComponent) getApplication()).getComponent();
    appComponent.getClass();
    DatabaseHelper databaseHelper = appComponent.getDatabaseHelper();
    databaseHelper.getClass();
    store = databaseHelper;
    ChangeNotifier notifier = appComponent.getChangeNotifier();
    notifier.getClass();
    eventBus = notifier;
  }

  /** Dispatches the relevant operation based on the intent's type extra. */
  @Override
  protected void onHandleIntent(Intent intent) {
    // A missing KEY_TYPE yields -1, which reaches the final else and throws
    // IllegalArgumentException.
    int operation = intent.getIntExtra("KEY_TYPE", -1);
    String detectedIssueEntryId;
    if (operation == 1) {
      detectedIssueEntryId = ServiceApi2.getDetectedIssueEntryId(intent);
      // Only the delete's boolean result decides whether listeners are told.
      boolean result = store.deleteDetectedIssueById(detectedIssueEntryId);
      postDetectedIssueDeleteEvent(result, operation, detectedIssueEntryId);
    } else if (operation == 2) {
      detectedIssueEntryId = ServiceApi2.getDetectedIssueEntryId(intent);
      byte[] bytes = intent.getByteArrayExtra("KEY_DETECTED_ISSUE");
      DeviceStateMessage detectedIssue;
      // A parse failure is logged and leaves detectedIssue null, so result stays false and the
      // failure is reported again through postDetectedIssueDeleteEvent; no exception leaves the
      // method.
      try {
        ProtoMessage parsed =
            ProtoMessage.parsePartialFrom(
                DeviceStateMessage.DEFAULT_INSTANCE, bytes, 0, bytes.length, ExtensionRegistry.EMPTY);
        ProtoMessage.checkMessageInitialized(parsed);
        detectedIssue = (DeviceStateMessage) parsed;
      } catch (InvalidProtocolException e) {
        ErrorLogUtil.logWithCause(ServiceApi.logger.atSevere(), "Cannot parse DetectedIssueInfo",
            "com/google/android/apps/betterbug/apis/ServiceApi$DetectedIssueUpdatingIntentService",
            "getDetectedIssueFromIntent", '\u060b', "ServiceApi.java", e);
        detectedIssue = null;
      }
      boolean result = false;
      if (detectedIssue != null) {
        ProtoMessage config = detectedIssue.config;
        // An issue without a config starts from the FeedbackDetails default instance, so the
        // stored issue always has a config marked sent.
        if (config == null) {
          config = FeedbackDetails.DEFAULT_INSTANCE;
        }
        // The parsed issue and its config are not edited in place: each is merged into its own
        // builder and the edits go to the builders' instances.
        ProtoBuilder issueBuilder = (ProtoBuilder) detectedIssue.dynamicMethod(5, null);
        issueBuilder.mergeFrom(detectedIssue);
        ProtoBuilder configBuilder = (ProtoBuilder) config.dynamicMethod(5, null);
        configBuilder.mergeFrom(config);
        // builder.instance is about to be changed directly, so an instance that is not mutable is
        // copied first by copyOnWrite.
        if (!configBuilder.instance.isMutable()) {
          configBuilder.copyOnWrite();
        }
        // The config is marked sent on the builder copy, then built into sentConfig.
        FeedbackDetails.setSent((FeedbackDetails) configBuilder.instance);
        FeedbackDetails sentConfig = (FeedbackDetails) configBuilder.build();
        if (!issueBuilder.instance.isMutable()) {
          issueBuilder.copyOnWrite();
        }
        DeviceStateMessage issue = (DeviceStateMessage) issueBuilder.instance;
        sentConfig.getClass();
        // sentConfig replaces the issue's config and the lowest bit of bitField0 is set with it;
        // the built issue is then inserted and the insert's result is what gets reported.
        issue.config = sentConfig;
        issue.bitField0 |= 1;
        result = store.insertDetectedIssue((DeviceStateMessage) issueBuilder.build());
      }
      postDetectedIssueDeleteEvent(result, operation, detectedIssueEntryId);
    } else if (operation == 3) {
      // Each id in the returned list gets its own success event; a null list posts and logs
      // nothing.
      List<String> ids = store.drainDetectedIssues();
      if (ids != null) {
        for (int i = 0; i < ids.size(); i++) {
          postDetectedIssueDeleteEvent(true, operation, ids.get(i));
        }
      }
    } else {
      // Any code other than 1, 2 or 3 ends here.
      throw new IllegalArgumentException(
          ErrorLogUtil.concat(operation, "Unrecognized operation for detected issue: "));
    }
  }

  // DetectedIssueStore database interface.
  DatabaseHelper store;

  // Event bus.
  ChangeNotifier eventBus;
}
