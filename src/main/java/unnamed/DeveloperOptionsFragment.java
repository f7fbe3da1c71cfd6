/*
 * Shows the app's developer-options preference screen and keeps it in step with device settings
 * that are read and written through DeveloperOptionsUtil. onCreatePreferences inflates the screen,
 * stores the helpers and turns on the optional rows. onResume pulls the current Bluetooth
 * snoop-log mode, Wi-Fi verbose logging and pointer-location state into the rows, and
 * onSharedPreferenceChanged pushes user edits back out. When ProfileFeatures reports cross-profile
 * availability, pointer location is instead queried and changed through ordered broadcasts to
 * another user, and PointerLocationResultReceiver writes each reply into the switch. The change
 * listener is registered in onViewCreated and removed in onDestroyView.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.UserHandle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

import com.google.android.apps.common.inject.HasComponent;

import java.util.Optional;

public final class DeveloperOptionsFragment extends PreferenceFragmentBase
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final LoggerFactory logger = LoggerFactory.create(
        "com/google/android/apps/betterbug/development/DeveloperOptionsFragment");
    /**
     * Set in onCreatePreferences from the app component; every read and write of the three device
     * settings on this screen goes through it.
     */
    public DeveloperOptionsUtil developerSettings;
    /**
     * Assigned in onCreatePreferences, and onViewCreated registers this fragment on it, so that
     * method must have run first or the registration throws NullPointerException.
     */
    private SharedPreferences prefs;
    /**
     * Decides whether pointer location is handled across profiles, and which user the request
     * broadcasts go to.
     */
    ProfileFeatures settings;

    /**
     * Sends a request broadcast to the user returned by getCrossProfileTargetUser; if that user is
     * null it logs and sends nothing, so the switch keeps its state and the receiver never runs.
     */
    private final void sendIntentRequest(Intent intent, PointerLocationResultReceiver resultReceiver) {
        UserHandle crossProfileTargetUser = this.settings.getCrossProfileTargetUser(requireContext());
        if (crossProfileTargetUser == null) {
            LogRecord logRecord = logger.atWarning();
            logRecord.withLogSite(
                "com/google/android/apps/betterbug/development/DeveloperOptionsFragment",
                "sendIntentRequest", 231, "DeveloperOptionsFragment.java").log(
                "Failed to get personal profile user handle.");
            return;
        }
        // An ordered broadcast is used so resultReceiver runs last and can read the result extras
        // set by the receiving side; both callers check INTERACT_ACROSS_USERS before calling this.
        requireContext().sendOrderedBroadcastAsUser(intent, crossProfileTargetUser, null, resultReceiver, null, -1, null,
            null);
    }

    /**
     * Moves the list row to the given mode index by passing the index to e and the matching entry
     * of a string array resource to n; an empty Optional or an index outside the array only logs a
     * warning.
     */
    private final void updateBluetoothHCISnoopLogModePreference(Optional optional) {
        if (optional.isEmpty()) {
            LogRecord logRecord = logger.atWarning();
            logRecord.withLogSite(
                "com/google/android/apps/betterbug/development/DeveloperOptionsFragment",
                "updateBluetoothHCISnoopLogModePreference", 155,
                "DeveloperOptionsFragment.java").log(
                "Failed to update BT log mode preference due to input is empty!");
            return;
        }
        // The Optional is raw, so its value is cast to Integer here, and any other type throws
        // ClassCastException.
        int intValue = ((Integer)optional.get()).intValue();
        String[] stringArray = requireContext().getResources().getStringArray(2130903042);
        // Valid indices run from 0 to length minus 1: with a three-entry array, mode 2 is applied,
        // while 3 or -1 falls to the warning below.
        if (intValue >= 0 && intValue < stringArray.length) {
            ListPreference listPreference = (ListPreference)findPreference("KEY_BT_HCI_SNOOP_LOG_MODE");
            listPreference.e(intValue);
            listPreference.n(stringArray[intValue]);
            LogRecord logRecord2 = logger.atInfo();
            logRecord2.withLogSite(
                "com/google/android/apps/betterbug/development/DeveloperOptionsFragment",
                "updateBluetoothHCISnoopLogModePreference", 170,
                "DeveloperOptionsFragment.java").log(
                "Update BT log mode preference to %s", stringArray[intValue]);
            return;
        }
        LogRecord logRecord3 = logger.atWarning();
        logRecord3.withLogSite("com/google/android/apps/betterbug/development/DeveloperOptionsFragment",
            "updateBluetoothHCISnoopLogModePreference", 163,
            "DeveloperOptionsFragment.java").log(
            "Failed to update BT log mode preference to %d", intValue);
    }

    @Override
    public final void onDestroyView() {
        // Pairs with the registration in onViewCreated. Without it, the prefs object keeps
        // calling into a fragment whose view is gone.
        this.prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with every view, after the preferences are inflated, because the callback
        // looks them up by key.
        this.prefs.registerOnSharedPreferenceChangeListener(this);
        RecyclerView listView = this.listView;
        if (listView != null) {
            listView.setClipToPadding(false);
            MiscUtils.setWindowInsetsListener(listView);
        }
    }

    @Override
    public final void onCreatePreferences(String rootKey) {
        // The getClass calls here and below throw NullPointerException at once if the component or
        // its ProfileFeatures is null.
        AppComponent appComponent = (AppComponent)((HasComponent)requireActivity().getApplication()).getComponent();
        appComponent.getClass();
        ProfileFeatures profileFeatures = appComponent.getProfileFeatures();
        profileFeatures.getClass();
        this.settings = profileFeatures;
        this.developerSettings = appComponent.getDeveloperOptionsUtil();
        // Inflates the screen first, because every findPreference call in this class depends on
        // the rows it creates.
        setPreferencesFromResource(2132148234, rootKey);
        SharedPreferences prefs = PrefsUtil.getPrefs(requireContext());
        this.prefs = prefs;
        // Attaches a MenuActionListener, built with this fragment and 1, to the row's n field.
        findPreference("KEY_GO_TO_SYSTEM_DEVELOPER_OPTIONS").n = new MenuActionListener(this, 1);
        // The Bluetooth and Wi-Fi rows get G(true) only when the helper reports that setting as
        // supported; otherwise they are left as inflated.
        if (this.developerSettings.isBluetoothSnoopLogModeSettingSupported(requireContext())) {
            findPreference("KEY_BT_HCI_SNOOP_LOG_MODE").G(true);
        }
        if (this.developerSettings.isWifiVerboseLoggingSettingSupported(requireContext())) {
            findPreference("KEY_ENABLE_WIFI_VERBOSE_LOGGING").G(true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Bluetooth mode is refreshed on every resume; an empty Optional from the helper only
        // logs.
        updateBluetoothHCISnoopLogModePreference(
            this.developerSettings.getBluetoothSnoopLogMode(requireContext()));
        Optional wifiVerboseLogging = this.developerSettings.getWifiVerboseLogging(requireContext());
        // The Wi-Fi value is read in every case but applied to the switch only when the setting is
        // supported.
        if (this.developerSettings.isWifiVerboseLoggingSettingSupported(requireContext())) {
            if (wifiVerboseLogging.isEmpty()) {
                LogRecord logRecord = logger.atWarning();
                logRecord.withLogSite(
                    "com/google/android/apps/betterbug/development/DeveloperOptionsFragment",
                    "updateWifiVerboseLoggingPreference", 193,
                    "DeveloperOptionsFragment.java").log(
                    "Failed to update Wifi verbose logging preference due to input is empty!");
            } else {
                ((SwitchPreferenceCompat)findPreference("KEY_ENABLE_WIFI_VERBOSE_LOGGING")).k(
                    ((Boolean)wifiVerboseLogging.get()).booleanValue());
                LogRecord logRecord2 = logger.atInfo();
                logRecord2.withLogSite(
                    "com/google/android/apps/betterbug/development/DeveloperOptionsFragment",
                    "updateWifiVerboseLoggingPreference", 201,
                    "DeveloperOptionsFragment.java").log("Update Wifi verbose logging preference to %s",
                    wifiVerboseLogging.get());
            }
        }
        // Looked up before the branch but used only in the local-profile case at the end.
        TwoStatePreference switchPreferenceCompat = (SwitchPreferenceCompat)findPreference(
            "KEY_SHOW_POINTER_LOCATION");
        // Across profiles the state belongs to another user, so a state-request broadcast is sent
        // and PointerLocationResultReceiver sets the switch when the reply arrives. Without the
        // permission the switch is left unchanged.
        if (this.settings.isCrossProfileAvailable()) {
            if (!PermissionUtil.hasAllPermissions(requireContext(), "android.permission.INTERACT_ACROSS_USERS")) {
                LogRecord logRecord3 = logger.atWarning();
                logRecord3.withLogSite(
                    "com/google/android/apps/betterbug/development/DeveloperOptionsFragment",
                    "updateShowPointerLocationState", 211,
                    "DeveloperOptionsFragment.java").log(
                    "Permission INTERACT_ACROSS_USERS is not granted.");
                return;
            }
            PointerLocationResultReceiver resultReceiver = new PointerLocationResultReceiver(this);
            Context requireContext = requireContext();
            Intent addFlags = new Intent(
                "com.google.android.apps.betterbug.intent.action.POINTER_LOCATION_STATE").setPackage(
                requireContext.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LogRecord logRecord4 = logger.atInfo();
            logRecord4.withLogSite(
                "com/google/android/apps/betterbug/development/DeveloperOptionsFragment",
                "updateShowPointerLocationState", 218,
                "DeveloperOptionsFragment.java").log(
                "Send state request intent to the DeveloperOptionsReceiver of personal profile.");
            sendIntentRequest(addFlags, resultReceiver);
            return;
        }
        // Local case: reads visibility directly and sets the switch at once.
        switchPreferenceCompat.k(this.developerSettings.isPointerLocationVisible(requireContext()));
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // str is the changed key; a key with no row on this screen is logged and ignored.
        Preference findPreference = findPreference(str);
        if (findPreference == null) {
            LogRecord logRecord = logger.atWarning();
            logRecord.withLogSite(
                "com/google/android/apps/betterbug/development/DeveloperOptionsFragment",
                "onSharedPreferenceChanged", 101,
                "DeveloperOptionsFragment.java").log(
                "Preference key not found: %s", str);
            return;
        }
        // Keys that match no handled preference fall through to the warning at the end.
        int hashCode = str.hashCode();
        // Dispatches first on hashCode and then confirms with equals, so a different key with a
        // colliding hash fails equals and reaches the final warning.
        if (hashCode != -1509758311) {
            if (hashCode != -1204031628) {
                if (hashCode == 1052023142 && str.equals("KEY_BT_HCI_SNOOP_LOG_MODE")) {
                    ListPreference listPreference = (ListPreference)findPreference(
                        "KEY_BT_HCI_SNOOP_LOG_MODE");
                    // Reads the row's field i, which is compared below against the entries of a
                    // second string array resource.
                    String currentValue = listPreference.i;
                    String[] stringArray = requireContext().getResources().getStringArray(
                        2130903043);
                    // The matched position becomes the mode, and with no match i stays 0, so an
                    // unknown value writes mode 0. For example, a value equal to entry 2 writes
                    // mode 2.
                    int i = 0;
                    for (int i2 = 0; i2 < stringArray.length; i2++) {
                        if (TextUtils.equals(currentValue, stringArray[i2])) {
                            i = i2;
                            break;
                        }
                    }
                    this.developerSettings.setBluetoothSnoopLogMode(requireContext(), i);
                    LogRecord logRecord2 = logger.atInfo();
                    logRecord2.withLogSite(
                        "com/google/android/apps/betterbug/development/DeveloperOptionsFragment",
                        "onSharedPreferenceChanged", 110,
                        "DeveloperOptionsFragment.java").log(
                        "Set BT log mode to %d", i);
                    // Re-applies the written index through the same path onResume uses, so the row
                    // shows the mode that was actually set.
                    updateBluetoothHCISnoopLogModePreference(Optional.of(i));
                    return;
                }
            } else if (str.equals("KEY_ENABLE_WIFI_VERBOSE_LOGGING")) {
                // Field a holds the switch's new state, which is passed straight to the helper.
                boolean z = ((SwitchPreferenceCompat)findPreference).a;
                this.developerSettings.setWifiVerboseLogging(requireContext(), z);
                LogRecord logRecord3 = logger.atInfo();
                logRecord3.withLogSite(
                    "com/google/android/apps/betterbug/development/DeveloperOptionsFragment",
                    "onSharedPreferenceChanged", 117,
                    "DeveloperOptionsFragment.java").log("Set Wifi verbose logging to %s",
                    Boolean.valueOf(z));
                return;
            }
        } else if (str.equals("KEY_SHOW_POINTER_LOCATION")) {
            // Mirrors onResume: across profiles the change is requested from the other user, with
            // the wanted state in EXTRA_KEY_SHOW_POINTER_LOCATION, and the reply updates the
            // switch; locally the state is written directly.
            if (this.settings.isCrossProfileAvailable()) {
                if (!PermissionUtil.hasAllPermissions(requireContext(),
                            "android.permission.INTERACT_ACROSS_USERS")) {
                    LogRecord logRecord4 = logger.atWarning();
                    logRecord4.withLogSite(
                        "com/google/android/apps/betterbug/development/DeveloperOptionsFragment",
                        "onSharedPreferenceChanged", 124,
                        "DeveloperOptionsFragment.java").log(
                        "Permission INTERACT_ACROSS_USERS is not granted.");
                    return;
                }
                PointerLocationResultReceiver resultReceiver = new PointerLocationResultReceiver(
                    this);
                Context requireContext = requireContext();
                boolean z2 = ((SwitchPreferenceCompat)findPreference).a;
                Intent addFlags = new Intent(
                    "com.google.android.apps.betterbug.intent.action.SHOW_POINTER_LOCATION").setPackage(
                    requireContext.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(
                    "EXTRA_KEY_SHOW_POINTER_LOCATION", z2);
                LogRecord logRecord5 = logger.atInfo();
                logRecord5.withLogSite(
                    "com/google/android/apps/betterbug/development/DeveloperOptionsFragment",
                    "onSharedPreferenceChanged", 133,
                    "DeveloperOptionsFragment.java").log(
                    "Send change request intent to the DeveloperOptionsReceiver of personal profile.");
                sendIntentRequest(addFlags, resultReceiver);
                return;
            }
            this.developerSettings.setPointerLocationVisible(requireContext(),
                ((SwitchPreferenceCompat)findPreference).a);
            return;
        }
        LogRecord logRecord6 = logger.atWarning();
        logRecord6.withLogSite(
            "com/google/android/apps/betterbug/development/DeveloperOptionsFragment",
            "onSharedPreferenceChanged", 143,
            "DeveloperOptionsFragment.java").log("Unexpected preference key : %s",
            str);
    }
}
