/*
 * Uploads FCM information only when a feature flag allows it and an account is signed in. Without
 * a signed-in account it logs a severe message and records a failure metric instead of submitting
 * anything. Otherwise the work runs on the executor, keyed by the account name.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

public final class FcmTokenUploader {
    public final Context context;
    public final MetricsLogger metricsLogger;
    public final IssueServiceClient uploader;
    private final ListeningExecutor executor;
    private final SignInManager accountInfo;
    public static final LoggerFactory logger = LoggerFactory.getLogger("com/google/android/apps/betterbug/upload/serverutil/UploadFcmInfoManager");

    public FcmTokenUploader(@ApplicationContext Context context, MetricsLogger metricsLogger, IssueServiceClient uploader, ListeningExecutor listeningExecutor, SignInManager signInManager) {
        this.context = context;
        this.metricsLogger = metricsLogger;
        this.uploader = uploader;
        this.executor = listeningExecutor;
        this.accountInfo = signInManager;
    }

    public final void uploadFcmInfo() {
        if (!FeatureFlags.isFcmEnabled()) {
            return;
        }
        if (!this.accountInfo.isSignedIn()) {
            logger.atSevere().withInjectedLogSite("com/google/android/apps/betterbug/upload/serverutil/UploadFcmInfoManager", "uploadFcmInfo", 62, "UploadFcmInfoManager.java").log("Not signed in, skip uploading FCM info");
            this.metricsLogger.log(LogEventCode.UPLOAD_FCM_INFORMATION_FAIL_NOT_SIGNED_IN);
            return;
        }
        // The key is the prefix followed by the account name, so each account gets its own key; a
        // null name becomes the text "null".
        String valueOf = String.valueOf(this.accountInfo.getAccountName());
        // The task gets this object and the per-account key, with 8 selecting its branch; submit
        // returns without waiting for the task to finish.
        this.executor.submit(new TaskRunnable3((Object) this, (Object) ("KEY_FCM_TOKEN_UPLOADED_" + valueOf), 8, (byte[]) null));
    }
}
