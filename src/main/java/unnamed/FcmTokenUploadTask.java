/*
 * run builds a fresh FcmTokenUploader from the manager's fields on each call and runs a
 * TaskRunnable3 on it, with the preference key, 8 and a null byte array, all on the calling
 * thread.
 */
package unnamed;

import com.google.android.apps.betterbug.upload.serverutil.UploadFcmInfoManager;

/**
 * Uploads the FCM token for {@link UploadFcmInfoManager}: the same upload that {@link
 * FcmTokenUploader} runs, with the manager's context, uploader, metrics and sign-in, and the
 * account's uploaded-token preference key.
 */
public final class FcmTokenUploadTask implements Runnable {
    private final UploadFcmInfoManager manager;
    private final String keyFcmTokenUploaded;

    public FcmTokenUploadTask(UploadFcmInfoManager manager, String keyFcmTokenUploaded) {
        this.manager = manager;
        this.keyFcmTokenUploaded = keyFcmTokenUploaded;
    }

    @Override
    public void run() {
        // The manager's fields are read when run is called, not at construction, so changes to
        // them made before then are seen.
        FcmTokenUploader uploader = new FcmTokenUploader(manager.context, manager.clearcut,
                manager.uploader, manager.listeningExecutorService, manager.signInManager);
        new TaskRunnable3(uploader, keyFcmTokenUploaded, 8, (byte[]) null).run();
    }
}
