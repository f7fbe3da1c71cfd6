/*
 * Declares three boolean flag reads, each taking a Context to read from.
 */
package unnamed;

import android.content.Context;

/** The device-sync client flags; MdiSyncFlagsImpl reads them. */
public interface MdiSyncFlags {
    boolean isComponentsVerboseEnabled(Context context);
    boolean isComponentsGaiaEnabled(Context context);
    boolean isSyncEnabled(Context context);
}
