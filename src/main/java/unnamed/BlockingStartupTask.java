/*
 * Contract for a blocking startup dialog: its message, title and button resources, the positive
 * intent, and whether that intent launches from the work profile.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

interface BlockingStartupTask extends StartupTaskLifecycle {
    int getPositiveButtonRes(final Context context);
    Intent getPositiveButtonIntent(final Activity context);
    String getMessage(final Context context);
    int getTitleRes();
    boolean isLaunchFromWorkProfile();
    int getNegativeButtonRes();
}
