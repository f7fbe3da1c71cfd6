/*
 * Receives the reply to a pointer-location broadcast sent by DeveloperOptionsFragment and copies
 * the reported state into that fragment's pointer-location switch.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.SwitchPreferenceCompat;

final class PointerLocationResultReceiver extends BroadcastReceiver {
    final DeveloperOptionsFragment fragment;
    private final LoggerFactory logger = LoggerFactory.create(
        "com/google/android/apps/betterbug/development/DeveloperOptionsFragment$ResultBroadcastReceiver");

    public PointerLocationResultReceiver(DeveloperOptionsFragment developerOptionsFragment) {
        this.fragment = developerOptionsFragment;
    }

    @Override
    public final void onReceive(Context context, Intent resultIntent) {
        // Passing false returns the existing result extras without creating an empty bundle, so
        // null means the other side set none.
        Bundle resultExtras = getResultExtras(false);
        if (resultExtras == null) {
            LogRecord logRecord = this.logger.atWarning();
            logRecord.withLogSite(
                "com/google/android/apps/betterbug/development/DeveloperOptionsFragment$ResultBroadcastReceiver",
                "onReceive", 254, "DeveloperOptionsFragment.java").log("The result bundle is null");
            return;
        }
        // Only a reply that carries EXTRA_KEY_POINTER_LOCATION_STATE changes the switch; other
        // replies leave it as it is.
        if (resultExtras.containsKey("EXTRA_KEY_POINTER_LOCATION_STATE")) {
            ((SwitchPreferenceCompat)this.fragment.findPreference("KEY_SHOW_POINTER_LOCATION"))
                .k(
                    resultExtras.getBoolean("EXTRA_KEY_POINTER_LOCATION_STATE", false));
        }
    }
}
