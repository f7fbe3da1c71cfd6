/*
 * Uploads the reports stored on the device in one pass, started by a specific action intent.
 * onStartCommand drops unknown actions and backs off when ServiceApi2 reports the upload job
 * scheduled. When signed out, it first tries a default account and uploads only if that succeeds.
 * uploadQueuedUserInputs reads all stored reports, filters them, hands each survivor to
 * ConsumerSwitch with this service, then stops. Every start returns START_NOT_STICKY, so the
 * system does not restart the service after its process is killed.
 */
package com.google.android.apps.betterbug.upload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.apps.common.inject.HasComponent;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ServiceApi2;
import unnamed.ProtoListParser;
import unnamed.SignInManager;
import unnamed.AppComponent;
import unnamed.DatabaseHelper;
import unnamed.ConsumerSwitch;
import unnamed.SwitchablePredicate;
import unnamed.FileBugUtil;
import unnamed.ResultSource;
import unnamed.LoggerFactory;

/**
 * A {@link Service} that performs uploads that are queued and stored on
 * device.
 */
public class UploadQueuedUserInputsService extends Service {
  public static final LoggerFactory logger = LoggerFactory.getLogger("com/google/android/apps/betterbug/upload/UploadQueuedUserInputsService");

  SignInManager settings;

  /**
   * Source of the queued reports; its queryAllUserInput result is parsed by ProtoListParser.
   */
  DatabaseHelper queuedInputStore;

  public FileBugUtil uploadHelper;

  @Override public final void onCreate() {
    super.onCreate();
    AppComponent component = (AppComponent) ((HasComponent) getApplication()).getComponent();
    settings = Objects.requireNonNull(component.getSignInManager());
    queuedInputStore = Objects.requireNonNull(component.getDatabaseHelper());
    uploadHelper = component.getFileBugUtil();
  }

  @Override
  public final IBinder onBind(Intent intent) {
    // The service can only be started, never bound; any bind attempt gets
    // IllegalArgumentException.
    throw new IllegalArgumentException("Not to be bound.");
  }

  @Override public final int onStartCommand(Intent intent, int flags, int startId) {
    logger.atInfo()
        .withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadQueuedUserInputsService",
            "onStartCommand", 47, "UploadQueuedUserInputsService.java")
        .log("onStartCommand: intent = %s", intent);
    // Only this exact action string is accepted; any other or null action stops the service at
    // once.
    if (!"com.google.android.apps.betterbug.upload.UploadQueuedUserInputsService.ACTION_UPLOAD_QUEUED_USERINPUTS"
        .equals(intent.getAction())) {
      logger.atWarning()
          .withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadQueuedUserInputsService",
              "onStartCommand", 50, "UploadQueuedUserInputsService.java")
          .log("Dropping unknown intent into the service.");
      this.stopSelf();
      return Service.START_NOT_STICKY;
    }
    // While ServiceApi2 reports the upload job scheduled, this pass is skipped and the service
    // stops.
    if (ServiceApi2.isUploadJobScheduled(this)) {
      logger.atWarning()
          .withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadQueuedUserInputsService",
              "onStartCommand", 56, "UploadQueuedUserInputsService.java")
          .log("QueueUploaderJobService is running, stop UploadQueuedUserInputsService.");
      this.stopSelf();
      return Service.START_NOT_STICKY;
    }

    if (!settings.isSignedIn()) {
      logger.atWarning()
          .withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadQueuedUserInputsService",
              "onStartCommand", 63, "UploadQueuedUserInputsService.java")
          .log("Not signed in, trying silent sign in.");
      // Silent sign-in completes later. On success the queue is uploaded, and that pass ends with
      // stopSelf. On failure the service stops without uploading.
      ResultSource result = settings.pickDefaultAccount();
      result.addOnSuccessListener(res -> {
        uploadQueuedUserInputs();
      });

      result.addOnFailureListener(e -> UploadQueuedUserInputsService.this.stopSelf());
    } else {
      uploadQueuedUserInputs();
    }

    return Service.START_NOT_STICKY;
  }

  public final void uploadQueuedUserInputs() {
    // The stored reports are read once into a list, so reports stored after this call are not part
    // of this pass.
    ArrayList reports = new ArrayList(ProtoListParser
        .parseUserInputs(queuedInputStore.queryAllUserInput()));

    logger.atInfo()
        .withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadQueuedUserInputsService",
            "uploadQueuedUserInputs", 86, "UploadQueuedUserInputsService.java")
        .log("start queue uploading.");
    // The predicate and consumer get fixed selector values 6 and 5. Surviving reports are handled
    // one by one on the calling thread.
    reports.stream().filter(new SwitchablePredicate(6)).forEach(new ConsumerSwitch(this, 5));
    logger.atInfo()
        .withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadQueuedUserInputsService",
            "uploadQueuedUserInputs", 93, "UploadQueuedUserInputsService.java")
        .log("queue uploaded, stopping.");
    // stopSelf without a start id stops the service even if other start requests have arrived
    // meanwhile.
    stopSelf();
  }
}
