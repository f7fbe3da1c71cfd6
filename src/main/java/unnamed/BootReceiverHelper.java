/*
 * Looks up one boolean through PrefsUtil and returns it; the class keeps no state.
 */
package unnamed;

import android.content.Context;

/** Reads the setting that keeps the bug dialog open after it launches a flow. */
public final class BootReceiverHelper {
    /**
     * Private, because the class has only static members and is never instantiated.
     */
    private BootReceiverHelper() {}

    /** True when the dialog should stay open; off unless the setting was turned on. */
    public static boolean isDialogKeptOpen(Context context) {
        return PrefsUtil.getPreferences(context).getBoolean("KEY_KEEP_BUG_INTENT_DIALOG_OPEN", false);
    }
}
