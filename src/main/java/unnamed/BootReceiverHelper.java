package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** Reads the developer setting that keeps the bug dialog open after a flow is launched. */
public final class BootReceiverHelper {
    private BootReceiverHelper() {}

    /** True when the dialog should stay open; off unless the setting was turned on. */
    public static boolean isDialogKeptOpen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("keep_bug_intent_dialog_open", false);
    }
}
