/*
 * Runs as a foreground service that handles one action. It shows an ongoing notification and reads
 * the user input id, serialized user input, issue title and issue description from the intent
 * extras. Title and description are packed into an Identity message, which is handed with a fresh
 * HeartBeatStore to a DispatchRunnable2 on the shared executor. A DuplicateCheckCallback holding
 * the title, id and parsed user input is then attached to the store's delegate. onCreate fills the
 * dependencies before any command arrives.
 */
package com.google.android.apps.betterbug.upload;

import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;

import com.google.android.apps.common.inject.HasComponent;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import unnamed.AppComponent;
import unnamed.ChangeNotifier;
import unnamed.DispatchRunnable2;
import unnamed.DuplicateCheckCallback;
import unnamed.HeartBeatStore;
import unnamed.Identity;
import unnamed.IssueReport;
import unnamed.IssueServiceClient;
import unnamed.LogRecord;
import unnamed.LoggerFactory;
import unnamed.MetricsLogger;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.ProtoBuilder;
import unnamed.ProtoMessage;
import unnamed.ResultSource;
import unnamed.UserInputUtil;

/**
 * Foreground service that runs semantic analysis on an issue's title and
 * description.
 */
public class SemanticAnalysisService extends Service {
  public IssueServiceClient issueServiceClient;
  ExecutorService executor;
  public ChangeNotifier changeNotifier;
  public MetricsLogger metricsLogger;

  public static final LoggerFactory LOGGER = LoggerFactory.create(
      "com/google/android/apps/betterbug/upload/SemanticAnalysisService");

  @Override
  public final IBinder onBind(Intent intent) {
    // Only started through intents; any bind attempt throws.
    throw new IllegalArgumentException("Not to be bound.");
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    HasComponent hasComponent = (HasComponent) getApplication();
    AppComponent appComponent = (AppComponent) hasComponent.getComponent();
    appComponent.getClass();
    this.issueServiceClient = appComponent.getIssueServiceClient();
    ExecutorService executor = appComponent.getExecutorService();
    executor.getClass();
    this.executor = executor;
    MetricsLogger metricsLogger = appComponent.getSecondaryMetricsLogger();
    metricsLogger.getClass();
    this.metricsLogger = metricsLogger;
    ChangeNotifier changeNotifier = appComponent.getChangeNotifier();
    changeNotifier.getClass();
    this.changeNotifier = changeNotifier;
    return;
  }

  @Override
  public final int onStartCommand(Intent intent, int i, int i2) {
    if (!Objects.equals(intent.getAction(),
        "com.google.android.apps.betterbug.upload.SemanticAnalysisService.ACTION_SEMANTIC_ANALYSIS")) {
      LogRecord e = LOGGER.atSevere();
      e.withLogSite("com/google/android/apps/betterbug/upload/SemanticAnalysisService", "onStartCommand", 72, "SemanticAnalysisService.java").log("Can not handle other actions.");
      // 2 is Service.START_NOT_STICKY, so the system does not restart the service for this command
      // after it is killed.
      return 2;
    }

    NotificationHelper.createNotificationChannels(this);
    String getNotificationContent = getString(2131953259);

    NotificationBuilder notificationBuilder = NotificationHelper.createNotification(this,
        NotificationHelper.getChannelId(
            19),
        2131231189, getNotificationContent);
    notificationBuilder.groupId =
        NotificationHelper.getChannelGroupId(
            NotificationHelper.getChannelGroupIndex(13));
    notificationBuilder.setLargeIcon(
        BitmapFactory.decodeResource(getResources(), 2131755008));
    notificationBuilder.setContentText(getString(2131953259));
    notificationBuilder.ongoing = true;
    // startForeground with id 18000 is called before the extras are read, so the service is
    // already in the foreground even if a later step throws.
    startForeground(18000, notificationBuilder.build());
    String stringExtra = intent.getStringExtra("KEY_USER_INPUT_ID");
    byte[] byteArrayExtra = intent.getByteArrayExtra("KEY_USER_INPUT");
    // Parsing uses the raw bytes from KEY_USER_INPUT; the parsed report is only used by the
    // callback below.
    IssueReport userInputProto = UserInputUtil.parseUserInput(byteArrayExtra);
    String stringExtra2 = intent.getStringExtra(
        "KEY_ISSUE_TITLE");
    String stringExtra3 = intent.getStringExtra(
        "KEY_ISSUE_DESCRIPTION");
    ProtoBuilder builder = Identity.defaultInstance.newBuilder();
    // Standard protobuf lite builder step: an immutable instance is copied before fields are
    // written.
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ProtoMessage message;
    ProtoMessage previousMessage = message = builder.instance;
    Identity identity = (Identity) message;
    // A missing title or description throws NullPointerException here, after the notification is
    // already showing.
    stringExtra2.getClass();
    // Bit 1 marks name as set and bit 2 marks value, so the built message reports title and
    // description as present.
    identity.presence = 1 | identity.presence;
    identity.name = stringExtra2;
    if (!previousMessage.isMutable()) {
      builder.copyOnWrite();
    }
    Identity updatedIdentity = (Identity) builder.instance;
    stringExtra3.getClass();
    updatedIdentity.presence |= 2;
    updatedIdentity.value = stringExtra3;
    Identity build = (Identity) builder.build();
    // The same store object goes to the runnable and to the callback registration below, which
    // links the two.
    HeartBeatStore store = new HeartBeatStore((byte[]) null);
    executor.execute(
        new DispatchRunnable2((Object) this, (Object) build, (Object) store, 0, (short[]) null));
    Object delegate = store.delegate;
    DuplicateCheckCallback listener =
        new DuplicateCheckCallback(this, stringExtra2, stringExtra, userInputProto);
    ((ResultSource) delegate).addCallback(listener);
    return 2;
  }
}
