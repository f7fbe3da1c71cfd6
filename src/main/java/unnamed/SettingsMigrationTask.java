/*
 * Migrates stored preferences on a background thread, then ends the job. An old upload-on-wifi key
 * is renamed to the unmetered-network key with its value kept, and the smart storage delete mode
 * gets 0 when unset. Running it again changes nothing once both steps have happened.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.apps.betterbug.hygiene.HygieneJobService;

import java.lang.ref.WeakReference;

public final class SettingsMigrationTask extends AsyncTask {
    private final JobParameters jobParameters;
    private final WeakReference<HygieneJobService> serviceRef;

    public SettingsMigrationTask(JobParameters jobParameters, HygieneJobService hygieneJobService) {
        this.jobParameters = jobParameters;
        this.serviceRef = new WeakReference<>(hygieneJobService);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        HygieneJobService service = this.serviceRef.get();
        if (service != null) {
            SharedPreferences preferences = PrefsUtil.getPreferences(service.getApplicationContext());
            SharedPreferences.Editor edit = preferences.edit();
            if (preferences.contains("KEY_UPLOAD_ONLY_ON_WIFI")) {
                // The default true is never used, since the key was just found present.
                edit.putBoolean("KEY_UPLOAD_ONLY_ON_UNMETERED_WIFI_NETWORK", preferences.getBoolean("KEY_UPLOAD_ONLY_ON_WIFI", true)).remove("KEY_UPLOAD_ONLY_ON_WIFI");
            }
            // An existing mode value is kept; only a missing one gets 0.
            if (!preferences.contains("KEY_SMART_STORAGE_DELETE_FILES_MODE")) {
                edit.putInt("KEY_SMART_STORAGE_DELETE_FILES_MODE", 0);
            }
            // Both changes are written together in one asynchronous apply.
            edit.apply();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        HygieneJobService service = this.serviceRef.get();
        if (service != null) {
            // false tells the scheduler not to reschedule this job.
            service.jobFinished(this.jobParameters, false);
        }
    }
}
