/*
 * Starts an FCM token upload for the signed-in account on a background executor. It does nothing
 * when the feature flag is off, and it records a Clearcut event instead when no one is signed in.
 * The constructor sets none of the four public collaborators, so they must be assigned before
 * uploadFcmInfo runs.
 */
package com.google.android.apps.betterbug.upload.serverutil;

import android.content.Context;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import unnamed.ClearcutEventLogger;
import unnamed.FcmTokenUploadTask;
import unnamed.FeatureFlags;
import unnamed.IssueServiceClient;
import unnamed.ListeningExecutor;
import unnamed.SignInManager;
import unnamed.eoe;

/** Helper class for uploading FCM info to server. */
public class UploadFcmInfoManager {
  public static final eoe logger =
      eoe.k("com/google/android/apps/betterbug/upload/serverutil/UploadFcmInfoManager");
  public final Context context;

  public SignInManager signInManager;
  public IssueServiceClient uploader;
  public ClearcutEventLogger clearcut;
  public ListeningExecutor listeningExecutorService;

  public UploadFcmInfoManager(@ApplicationContext Context context) {
    this.context = context;
  }

  public void uploadFcmInfo() {
    if (!FeatureFlags.isFcmEnabled()) {
      return;
    }
    if (!signInManager.isSignedIn()) {
      logger
          .f()
          .i(
              "com/google/android/apps/betterbug/upload/serverutil/UploadFcmInfoManager",
              "uploadFcmInfo",
              54,
              "UploadFcmInfoManager.java")
          .p("Not signed in, skip uploading FCM info");
      clearcut.logEvent(139);
      return;
    }

    String accountName = signInManager.getAccountName();
    // The key is built per account, so account acct gives KEY_FCM_TOKEN_UPLOADED_acct and
    // different accounts get different keys. The task also receives this manager.
    String keyFcmTokenUploaded = "KEY_FCM_TOKEN_UPLOADED_" + accountName;
    listeningExecutorService.submit(new FcmTokenUploadTask(this, keyFcmTokenUploaded));
  }
}
