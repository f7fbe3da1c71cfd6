/*
 * Wraps Context.startForegroundService, which the platform has only from API level 26, so callers
 * must check the version first; it returns whatever that call returns.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** Outlined call of an API that older platform versions lack: starting a foreground service. */
public final class ab$$ExternalSyntheticApiModelOutline1 {
    private ab$$ExternalSyntheticApiModelOutline1() {}

    /** Starts the service of the intent as a foreground service. */
    public static ComponentName m(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}
