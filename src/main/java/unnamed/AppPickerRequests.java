/*
 * Builds a pick-activity intent whose EXTRA_INTENT is the main/launcher query, so the picker
 * offers only launcher entries; each call returns a new intent.
 */
package unnamed;

import android.content.Intent;

/**
 * The request that lets the user pick an installed app for an app-picker question: the system's
 * activity picker over the launcher entries. The result's intent names the picked app's component.
 */
public final class AppPickerRequests {
    private AppPickerRequests() {}

    public static Intent create() {
        Intent launcherApps = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return new Intent(Intent.ACTION_PICK_ACTIVITY).putExtra(Intent.EXTRA_INTENT, launcherApps);
    }
}
