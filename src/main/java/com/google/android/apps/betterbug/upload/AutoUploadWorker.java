/*
 * Hands one report on when WorkManager runs this work: doWork reads the user input id from the
 * work input data and starts a foreground service with the intent from
 * createAiAnalysisStatusIntent for that id and argument 7.
 */
package com.google.android.apps.betterbug.upload;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.apps.common.inject.HasComponent;

import unnamed.AppComponent;
import unnamed.BugReportIntents3;
import unnamed.LogRecord;
import unnamed.LoggerFactory;
import unnamed.SuccessResult;
import unnamed.WorkResult;

/** WorkManager worker for upload report. */
public final class AutoUploadWorker extends Worker {
  private static final LoggerFactory LOGGER =
      LoggerFactory.create("com/google/android/apps/betterbug/upload/AutoUploadWorker");

  private final Application application;

  public AutoUploadWorker(Context context, WorkerParameters params, Application application) {
    super(context, params);
    this.application = application;
    ((AppComponent) ((HasComponent) this.application).getComponent()).getClass();
  }

  @Override
  public final WorkResult doWork() {
    String userInputId = getInputData()
        .getString(
            "USER_INPUT_ID");
    LogRecord d = LOGGER.atInfo();
    d.withLogSite("com/google/android/apps/betterbug/upload/AutoUploadWorker", "doWork", 41, "AutoUploadWorker.java").log("doWork, userInputId: %s", userInputId);

    // TextUtils.isEmpty is true for both null and an empty string, so a missing key also ends
    // here.
    if (TextUtils.isEmpty(
        userInputId)) {
      d = LOGGER.atInfo();
      d.withLogSite("com/google/android/apps/betterbug/upload/AutoUploadWorker", "doWork", 44, "AutoUploadWorker.java").log("doWork, userInputId is empty");
      return new SuccessResult();
    }

    application.startForegroundService(
        BugReportIntents3.createAiAnalysisStatusIntent(
            userInputId, 7));
    // Success is returned on both paths, so WorkManager never retries this work, even when nothing
    // was started.
    return new SuccessResult();
  }
}
