/*
 * Changes the drop box entry table one intent at a time on the IntentService worker thread and
 * reports each outcome on the ChangeNotifier. onCreate takes the DatabaseHelper and ChangeNotifier
 * from the AppComponent before any intent is handled. onHandleIntent reads KEY_TYPE and deletes
 * one entry by id (1), parses a FeedbackDetails from KEY_ENTRY, marks it sent and inserts it (2),
 * or drains the table (3). Outcomes go through postDropBoxEntryDeleteEvent, which posts only on
 * success.
 */
package com.google.android.apps.betterbug.autodedup;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.apps.common.inject.HasComponent;

import java.util.List;

import unnamed.AppComponent;
import unnamed.ChangeNotifier;
import unnamed.DatabaseHelper;
import unnamed.DropBoxEntryDeleteEvent;
import unnamed.DropBoxEntryIntents;
import unnamed.ErrorLogUtil;
import unnamed.ExtensionRegistry;
import unnamed.FeedbackDetails;
import unnamed.InvalidProtocolException;
import unnamed.LoggerFactory;
import unnamed.ProtoBuilder;
import unnamed.ProtoMessage;
import unnamed.ServiceApi;

/**
 * Service for updating the DropBoxEntryStore, runs serially in the background.
 *
 * <p>Calls should specify the operation code and arguments appropriately, which are executed on
 * the background thread of the service.
 */
public class DropBoxEntryUpdatingIntentService extends IntentService {
  public DropBoxEntryUpdatingIntentService() {
    super("DropBoxEntryUpdatingIntentService");
  }

  private static final LoggerFactory logger = LoggerFactory.forClassName(
      "com/google/android/apps/betterbug/autodedup/DropBoxEntryUpdatingIntentService");

  /**
   * Used by all three operations: true posts a DropBoxEntryDeleteEvent with the id, including
   * after an insert, while false only logs at severe with the operation code.
   */
  private void postDropBoxEntryDeleteEvent(boolean result, int operation, String id) {
    if (result) {
      eventBus.post(new DropBoxEntryDeleteEvent(id));
      logger
          .atInfo()
          .withInjectedLogSite("com/google/android/apps/betterbug/autodedup/DropBoxEntryUpdatingIntentService",
              "postDropBoxEntryDeleteEvent", 80, "DropBoxEntryUpdatingIntentService.java")
          .log("Succeed to update DropBoxEntry table, type: %d", operation);
    } else {
      logger
          .atSevere()
          .withInjectedLogSite("com/google/android/apps/betterbug/autodedup/DropBoxEntryUpdatingIntentService",
              "postDropBoxEntryDeleteEvent", 82, "DropBoxEntryUpdatingIntentService.java")
          .log("Failed to update DropBoxEntry table, type: %d", operation);
    }
  }

  @Override
  public void onCreate() {
    // Runs before onHandleIntent, so store and eventBus are set when the first intent arrives.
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
    // Without KEY_TYPE the value is -1, which falls through to the IllegalArgumentException below.
    int operation = intent.getIntExtra("KEY_TYPE", -1);
    String dropBoxEntryId;
    if (operation == 1) {
      dropBoxEntryId = DropBoxEntryIntents.getDropBoxEntryId(intent);
      // The delete result is passed on as it is, so a failed delete posts no event.
      boolean result = store.deleteDropBoxEntryById(dropBoxEntryId);
      postDropBoxEntryDeleteEvent(result, operation, dropBoxEntryId);
    } else if (operation == 2) {
      dropBoxEntryId = DropBoxEntryIntents.getDropBoxEntryId(intent);
      byte[] bytes = intent.getByteArrayExtra("KEY_ENTRY");
      FeedbackDetails entry;
      // On a parse failure entry stays null, result stays false and a failure is logged twice:
      // here and in postDropBoxEntryDeleteEvent.
      try {
        ProtoMessage parsed =
            ProtoMessage.parsePartialFrom(
                FeedbackDetails.DEFAULT_INSTANCE, bytes, 0, bytes.length, ExtensionRegistry.EMPTY);
        ProtoMessage.checkMessageInitialized(parsed);
        entry = (FeedbackDetails) parsed;
      } catch (InvalidProtocolException e) {
        ErrorLogUtil.logWithCause(ServiceApi.logger.atSevere(), "Cannot parse DropBoxManagerEntry",
            "com/google/android/apps/betterbug/apis/ServiceApi$DropBoxEntryUpdatingIntentService",
            "getDropBoxManagerEntryFromIntent", '\u05cf', "ServiceApi.java", e);
        entry = null;
      }
      boolean result = false;
      if (entry != null) {
        // The parsed entry is merged into a builder so it can be marked sent without changing the
        // parsed message.
        ProtoBuilder builder = (ProtoBuilder) entry.dynamicMethod(5, null);
        builder.mergeFrom(entry);
        // The builder's instance is edited directly next, so an instance that is not mutable is
        // copied first.
        if (!builder.instance.isMutable()) {
          builder.copyOnWrite();
        }
        FeedbackDetails.setSent((FeedbackDetails) builder.instance);
        // Unlike the detected-issue path there is no nested config: the entry itself is marked
        // sent and inserted.
        result = store.insertDropBoxEntry((FeedbackDetails) builder.build());
      }
      postDropBoxEntryDeleteEvent(result, operation, dropBoxEntryId);
    } else if (operation == 3) {
      // Each returned id gets a success event; a null list posts nothing.
      List<String> ids = store.drainDropBoxEntries();
      if (ids != null) {
        for (int i = 0; i < ids.size(); i++) {
          postDropBoxEntryDeleteEvent(true, operation, ids.get(i));
        }
      }
    } else {
      // Codes other than 1, 2 and 3 throw on the worker thread.
      throw new IllegalArgumentException(
          ErrorLogUtil.concat(operation, "Unrecognized operation for drop box entry: "));
    }
  }

  // DropBoxEntryStore database interface.
  DatabaseHelper store;

  // Event bus.
  ChangeNotifier eventBus;
}
