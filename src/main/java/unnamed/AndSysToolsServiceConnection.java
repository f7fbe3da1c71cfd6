/*
 * Receives the binding to the IAstService and pushes its state into a SettingsFragment. On connect
 * it stores the interface in the fragment and updates the persistent-log switch from
 * getPersistLogStatus(). It restarts persistent logging when the reported maximum size is neither
 * 0 nor 100. andSysToolsBound records whether an interface was obtained. The fragment's fields are
 * the only state this class shares.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.preference.SwitchPreferenceCompat;

import com.android.andsystools.IAstService;

final class AndSysToolsServiceConnection implements ServiceConnection {
    /**
     * Fragment whose astService and andSysToolsBound fields this connection writes.
     */
    final SettingsFragment settingsFragment;

    public AndSysToolsServiceConnection(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        settingsFragment.astService = IAstService.Stub.asInterface(service);
        // Stays 0 if the size query throws, and 0 is excluded below, so a failed query never
        // triggers a restart.
        int maxLogLimit = 0;
        if (settingsFragment.astService != null) {
            ((SwitchPreferenceCompat)
                            settingsFragment.findPreference("KEY_CHECKBOX_ENABLE_PERSISTENT_LOG"))
                    .k(settingsFragment.getPersistLogStatus());
            settingsFragment.findPreference("ANDSYSTOOLS_PERSISTENT_LOG").G(true);
            try {
                // The catch also covers NullPointerException. Either failure is logged as a
                // warning, and the flow continues with maxLogLimit at 0.
                maxLogLimit = settingsFragment.astService.getPersistLogMaxSizeMb();
            } catch (RemoteException | NullPointerException e) {
                ErrorLogUtil.logException(
                        SettingsFragment.logger.atWarning(),
                        "getPersistLogMaxSize exception",
                        "com/google/android/apps/betterbug/setting/SettingsFragment",
                        "getPersistLogMaxSize",
                        '\u049d',
                        "SettingsFragment.java",
                        e);
            }
            // Example: with logging on and a reported size of 64, logging is disabled and then
            // enabled. A size of 100, a size of 0, or logging switched off leaves logging alone.
            if (settingsFragment.getPersistLogStatus()
                    && (maxLogLimit != 0)
                    && (maxLogLimit != 100)) {
                SettingsFragment.logger.atInfo()
                        .withLogSite(
                                "com/google/android/apps/betterbug/setting/SettingsFragment$AndSysToolsService",
                                "onServiceConnected",
                                1242,
                                "SettingsFragment.java")
                        .log("Change persist logd max size.");
                // disablePersistLog() runs before enablePersistLog(), so the enable call is the
                // last one made here.
                settingsFragment.disablePersistLog();
                settingsFragment.enablePersistLog();
            }
            SettingsFragment.logger.atInfo()
                    .withLogSite(
                            "com/google/android/apps/betterbug/setting/SettingsFragment$AndSysToolsService",
                            "onServiceConnected",
                            1246,
                            "SettingsFragment.java")
                    .log("iAstService ServiceConnected");
            // Set only after the switch, the preference and the size handling above have all run.
            settingsFragment.andSysToolsBound = true;
        } else {
            // asInterface returned null, which happens for a null binder. The fragment is marked
            // unbound, and none of the preferences are touched.
            settingsFragment.andSysToolsBound = false;
            SettingsFragment.logger.atSevere()
                    .withLogSite(
                            "com/google/android/apps/betterbug/setting/SettingsFragment$AndSysToolsService",
                            "onServiceConnected",
                            1250,
                            "SettingsFragment.java")
                    .log("Failed to connect iAstService");
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Disconnect only logs. astService and andSysToolsBound keep their last values.
        SettingsFragment.logger.atInfo()
                .withLogSite(
                        "com/google/android/apps/betterbug/setting/SettingsFragment$AndSysToolsService",
                        "onServiceDisconnected",
                        1256,
                        "SettingsFragment.java")
                .log("Disconnected from iAstService");
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        settingsFragment.andSysToolsBound = true;
        SettingsFragment.logger.atSevere()
                .withLogSite(
                        "com/google/android/apps/betterbug/setting/SettingsFragment$AndSysToolsService",
                        "onBindingDied",
                        1264,
                        "SettingsFragment.java")
                .log("Could not bind iAstService service; binding died");
    }
}
