/*
 * Runs one of three small background jobs, chosen by the kind passed to the constructor, with
 * first and second holding that job's inputs. Kind 0 stores a bitmap in a holder and, when the
 * flag is set, starts an export or reports an error. Kind 1 marks proxy notifications as
 * initialized, sets or clears the notification delegate, and always completes a heartbeat result.
 * Any other kind writes the flag into a settings store under a key. The kind must match the
 * constructor used, because run casts first and second to the types that job expects.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;

public final class BackgroundTask implements Runnable {
    private final int kind;
    public final Object second;
    public final Object first;
    public final boolean flag;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Bitmap bitmap = (Bitmap) this.first;
                BitmapHolder bitmapHolder = (BitmapHolder) this.second;
                bitmapHolder.bitmap = bitmap;
                if (this.flag) {
                    Bitmap exportedBitmap = bitmapHolder.bitmap;
                    SurveyDispatcher surveyDispatcher = bitmapHolder.exporter;
                    Object owner = surveyDispatcher.owner;
                    // A null bitmap is logged and ends the activity with an error instead of being
                    // dispatched for export.
                    if (exportedBitmap == null) {
                        (ExportContext.logger.newRecord())
                                .withSite("com/google/android/apps/betterbug/imagemarkup/BitmapExporter", "finishWithBitmap", 64,
                                "BitmapExporter.java")
                                .log("Tried to write a null bitmap (known to happen when out of memory)");
                        ((ExportContext) owner).activity.finishWithError();
                        return;
                    }
                    // The export is handed to the owner's executor together with the stored
                    // payload, so it does not run on this thread.
                    Object payload = surveyDispatcher.payload;
                    ((ExportContext) owner).executor.execute(new DispatchRunnable2(owner, payload, exportedBitmap, 1));
                }
                return;
            case 1:
                Context context = (Context) this.first;
                try {
                    // When proxy notifications are not allowed, only an error is logged; the
                    // finally block still completes the result.
                    if (!SharedUtils.isProxyNotificationAllowed(context)) {
                        Log.e("FirebaseMessaging",
                                "error configuring notification delegate for package " + context.getPackageName());
                        return;
                    }
                    SharedPreferences.Editor edit = SharedUtils.getPreferences(context).edit();
                    edit.putBoolean("proxy_notification_initialized", true);
                    edit.apply();
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    // True sets the delegate. False clears it only when the current delegate is
                    // that same package, so any other delegate stays in place.
                    if (this.flag) {
                        notificationManager.setNotificationDelegate("com.google.android.gms");
                    } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                        notificationManager.setNotificationDelegate(null);
                    }
                } finally {
                    ((HeartBeatStore) this.second).trySetResult(null);
                }
                return;
            // Every kind other than 0 or 1 comes here, so the settings constructor must be given
            // such a kind.
            default:
                ((SettingsManager) this.second).store.update(this.first, this.flag);
                return;
        }
    }

    public BackgroundTask(BitmapHolder bitmapHolder, Bitmap bitmap, boolean z, int kind) {
        this.kind = kind;
        this.second = bitmapHolder;
        this.first = bitmap;
        this.flag = z;
    }

    public BackgroundTask(SettingsManager settingsManager, SettingsKey settingsKey, boolean z, int kind) {
        this.kind = kind;
        this.first = settingsKey;
        this.flag = z;
        this.second = settingsManager;
    }

    public BackgroundTask(Context context, boolean z, HeartBeatStore heartBeatStore, int kind) {
        this.kind = kind;
        this.first = context;
        this.flag = z;
        this.second = heartBeatStore;
    }
}
