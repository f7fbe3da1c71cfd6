/*
 * Service connection shared by three kinds of client, chosen by mode. Mode 0 fills a
 * SettingsFragment: it stores the IRamdumpService, reads three switch values from it, and records
 * in ramdumpBound whether an interface was obtained. Mode 1 drives an IssueReportFormActivity: it
 * wraps the binder in a proxy, runs two transactions to decide isDrafting and wires the opt-in
 * checkbox, and isLoading stays true from connect until disconnect. Any other mode treats target
 * as an Executor and posts connect and disconnect as tasks.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.concurrent.Executor;

import androidx.preference.SwitchPreferenceCompat;

import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;
import com.google.android.apps.internal.betterbug.ramdumpuploader.common.IRamdumpService;

public final class RamdumpServiceConnection implements ServiceConnection {
    // 0: ramdump service for a SettingsFragment, 1: Gyotaku service for an
    // IssueReportFormActivity, otherwise events are forwarded to an Executor.
    private final int mode;
    /**
     * Its runtime type must match mode: SettingsFragment for 0, IssueReportFormActivity for 1, and
     * Executor otherwise. A mismatch fails with ClassCastException on the first callback.
     */
    public final Object target;
    /** The binder of the other modes, set and cleared on the target executor. */
    public IBinder boundService;

    /**
     * The constructor only stores both values. Nothing checks that target matches mode until a
     * callback casts it.
     */
    public RamdumpServiceConnection(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder service) {
        int mode = this.mode;
        // Dispatch order: modes other than 0 and 1 go to the Executor first, mode 1 is handled
        // inline, and mode 0 falls to the else branch.
        if (mode != 0) {
            if (mode != 1) {
                // Other modes hand the binder to the Executor as a task instead of handling it
                // inline.
                ServiceConnectedTask connectTask = new ServiceConnectedTask(this, service);
                Executor taskExecutor = (Executor) target;
                taskExecutor.execute(connectTask);
                return;
            }
            GyotakuServiceProxy proxy;
            // Usual binder lookup: a null binder gives a null proxy, a same-process object that
            // already is the proxy type is reused, and any other binder is wrapped in a new proxy.
            if (service == null) {
                proxy = null;
            } else {
                IInterface iface =
                        service.queryLocalInterface(
                                "com.google.android.apps.internal.gyotaku.IGyotakuService");
                if (iface instanceof GyotakuServiceProxy) {
                    proxy = (GyotakuServiceProxy) iface;
                } else {
                    proxy = new GyotakuServiceProxy(service);
                }
            }
            IssueReportFormActivity target = (IssueReportFormActivity) this.target;
            // isLoading is raised before the remote calls and lowered only in
            // onServiceDisconnected, so it stays true even if a call below throws.
            target.isLoading = true;
            try {
                // Each query builds a fresh parcel with newParcelWithToken and sends it with a
                // transaction code, 4 and then 1. It reads one boolean from the reply and recycles
                // the reply before the next call.
                Parcel data = proxy.newParcelWithToken();
                Parcel reply = proxy.transactForResult(4, data);
                // The first reply is logged as whether the main service is running, and the second
                // as user consent.
                boolean isEnabled = ParcelCodec.readBoolean(reply);
                reply.recycle();

                data = proxy.newParcelWithToken();
                reply = proxy.transactForResult(1, data);
                boolean hasConsent = ParcelCodec.readBoolean(reply);
                reply.recycle();

                IssueReportFormActivity.LOGGER
                        .atInfo()
                        .withLogSite(
                                "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity",
                                "onGyotakuServiceConnected",
                                1490,
                                "IssueReportFormActivity.java")
                        .log(
                                "[gyotakuService] isMainServiceRunning: %b, hasUserConsentToMonitorSystemHealth: %b",
                                isEnabled,
                                hasConsent);

                // isDrafting is true when either answer is false. Example: service running but no
                // consent gives !true || !false = true, while both true gives false.
                target.isDrafting = !isEnabled || !hasConsent;
                CheckBox checkBox = target.findViewById(R.id.issue_report_form_csd_optin_checkbox);
                // The checkbox listener is attached only after both replies have been read without
                // error.
                CheckedChangeListener listener = new CheckedChangeListener(proxy, 3);
                checkBox.setOnCheckedChangeListener(listener);

                EditText descriptionEditText =
                        target.findViewById(R.id.issue_report_form_description_edittext);
                String currentDescription = descriptionEditText.getText().toString();
                // Passes the description text already typed, so checkbox visibility matches the
                // form as it stands at connect time.
                target.updateCheckBoxVisibility(currentDescription);
            } catch (RemoteException e) {
                ErrorLogUtil.logException(
                        IssueReportFormActivity.LOGGER.atSevere(),
                        "cannot connect service",
                        "com/google/android/apps/betterbug/filebugux/IssueReportFormActivity",
                        "onGyotakuServiceConnected",
                        '\u05e7',
                        "IssueReportFormActivity.java",
                        e);
            }
        } else {
            SettingsFragment target = (SettingsFragment) this.target;
            // asInterface returns null only for a null binder. In that case nothing is read, and
            // ramdumpBound becomes false.
            target.ramdumpService = IRamdumpService.Stub.asInterface(service);
            if (target.ramdumpService != null) {
                // Each of the three switches is handled on its own. A missing preference is logged
                // and skipped without stopping the others, and a present one gets the service's
                // answer through k().
                SwitchPreferenceCompat ramdumpPrefs =
                        (SwitchPreferenceCompat)
                                target.findPreference("KEY_CHECKBOX_ENABLE_RAMDUMPS");
                if (ramdumpPrefs == null) {
                    SettingsFragment.logger.atWarning()
                            .withLogSite(
                                    "com/google/android/apps/betterbug/setting/SettingsFragment$RamdumpServiceConnection",
                                    "onServiceConnected",
                                    1196,
                                    "SettingsFragment.java")
                            .log(
                                    "%s preference is null",
                                    "KEY_CHECKBOX_ENABLE_RAMDUMPS");
                } else {
                    // Defaults to false and stays false when the remote call throws
                    // RemoteException or NullPointerException, so k() receives false after a
                    // failure.
                    boolean bootRamdumpEnabled = false;
                    try {
                        bootRamdumpEnabled = target.ramdumpService.checkIsRamdumpEnabled();
                    } catch (RemoteException | NullPointerException e) {
                        ErrorLogUtil.logException(
                                SettingsFragment.logger.atWarning(),
                                "isRamdumpEnabled exception",
                                "com/google/android/apps/betterbug/setting/SettingsFragment",
                                "isRamdumpEnabled",
                                '\u0457',
                                "SettingsFragment.java",
                                e);
                    }
                    ramdumpPrefs.k(bootRamdumpEnabled);
                }

                SwitchPreferenceCompat crashRcuPrefs =
                        (SwitchPreferenceCompat)
                                target.findPreference("KEY_CHECKBOX_ENABLE_CRASH_RCU");
                // This block tests for non-null first, unlike the other two, but the outcome is
                // the same: a present preference is queried and given the answer, and an absent
                // one is logged.
                if (crashRcuPrefs != null) {
                    boolean crashRcuEnabled = false;
                    try {
                        crashRcuEnabled = target.ramdumpService.checkIsCrashRcuEnabled();
                    } catch (RemoteException | NullPointerException e) {
                        ErrorLogUtil.logException(
                                SettingsFragment.logger.atWarning(),
                                "isCrashRcuEnabled exception",
                                "com/google/android/apps/betterbug/setting/SettingsFragment",
                                "isCrashRcuEnabled",
                                '\u0463',
                                "SettingsFragment.java",
                                e);
                    }
                    crashRcuPrefs.k(crashRcuEnabled);
                } else {
                    SettingsFragment.logger.atWarning()
                            .withLogSite(
                                    "com/google/android/apps/betterbug/setting/SettingsFragment$RamdumpServiceConnection",
                                    "onServiceConnected",
                                    1202,
                                    "SettingsFragment.java")
                            .log(
                                    "%s preference is null",
                                    "KEY_CHECKBOX_ENABLE_CRASH_RCU");
                }

                SwitchPreferenceCompat coredumpPrefs =
                        (SwitchPreferenceCompat)
                                target.findPreference("KEY_CHECKBOX_ENABLE_COREDUMPS");
                if (coredumpPrefs == null) {
                    SettingsFragment.logger.atWarning()
                            .withLogSite(
                                    "com/google/android/apps/betterbug/setting/SettingsFragment$RamdumpServiceConnection",
                                    "onServiceConnected",
                                    1208,
                                    "SettingsFragment.java")
                            .log(
                                    "%s preference is null",
                                    "KEY_CHECKBOX_ENABLE_COREDUMPS");
                } else {
                    boolean coredumpEnabled = false;
                    try {
                        // The coredump switch is fed from checkIsSubSystemRamdumpEnabled(), with
                        // the same false default on failure.
                        coredumpEnabled = target.ramdumpService.checkIsSubSystemRamdumpEnabled();
                    } catch (RemoteException | NullPointerException e) {
                        ErrorLogUtil.logException(
                                SettingsFragment.logger.atWarning(),
                                "isCoredumpEnabled exception",
                                "com/google/android/apps/betterbug/setting/SettingsFragment",
                                "isCoredumpEnabled",
                                '\u046f',
                                "SettingsFragment.java",
                                e);
                    }
                    coredumpPrefs.k(coredumpEnabled);
                }

                // Runs after the three switches, whether or not any of them was found.
                target.findPreference("RAMDUMP_LISTS").G(true);
                SettingsFragment.logger.atInfo()
                        .withLogSite(
                                "com/google/android/apps/betterbug/setting/SettingsFragment$RamdumpServiceConnection",
                                "onServiceConnected",
                                1212,
                                "SettingsFragment.java")
                        .log("ramdumpService ServiceConnected");
                // ramdumpBound turns true only at the end, after every preference step has run.
                target.ramdumpBound = true;
            } else {
                // A null interface leaves ramdumpService null and the preferences untouched.
                target.ramdumpBound = false;
                SettingsFragment.logger.atSevere()
                        .withLogSite(
                                "com/google/android/apps/betterbug/setting/SettingsFragment$RamdumpServiceConnection",
                                "onServiceConnected",
                                1216,
                                "SettingsFragment.java")
                        .log("Fail to connected ramdumpService");
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Only mode 1 changes state on disconnect. Mode 0 just logs, leaving ramdumpService and
        // ramdumpBound as they were.
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                // For other modes, the disconnect is also posted to the Executor, so connect and
                // disconnect handling both run there.
                ServiceDisconnectedTask disconnectTask = new ServiceDisconnectedTask(this);
                Executor taskExecutor = (Executor) target;
                taskExecutor.execute(disconnectTask);
                return;
            }
            IssueReportFormActivity target = (IssueReportFormActivity) this.target;
            // Clears the flag raised in onServiceConnected. isDrafting and the checkbox listener
            // stay as they are.
            target.isLoading = false;
        } else {
            SettingsFragment.logger.atInfo()
                    .withLogSite(
                            "com/google/android/apps/betterbug/setting/SettingsFragment$RamdumpServiceConnection",
                            "onServiceDisconnected",
                            1222,
                            "SettingsFragment.java")
                    .log("Disconnected from ramdumpService");
        }
    }
}
