/*
 * Evaluates three boolean flags of the sync client against a Context. The static block creates
 * each FlagValue once from MdiSyncConfig's client, and each getter unboxes its own flag.
 */
package unnamed;

import android.content.Context;

public final class MdiSyncFlagsImpl implements MdiSyncFlags {

    @Deprecated
    public static final FlagValue componentsVerboseFlag;

    @Deprecated
    public static final FlagValue componentsGaiaFlag;

    @Deprecated
    public static final FlagValue syncFlag;

    @Override
    public final boolean isComponentsVerboseEnabled(Context context) {
        // A null value would make this Boolean unboxing throw NullPointerException, and the same
        // holds for the other two getters.
        return (Boolean) componentsVerboseFlag.getValue(context);
    }

    @Override
    public final boolean isComponentsGaiaEnabled(Context context) {
        return (Boolean) componentsGaiaFlag.getValue(context);
    }

    @Override
    public final boolean isSyncEnabled(Context context) {
        return (Boolean) syncFlag.getValue(context);
    }

    static {
        // Defaults: the verbose and sync flags fall back to true, and the gaia-named flag falls
        // back to false.
        ClientApi client = MdiSyncConfig.mdiSyncClient;
        componentsVerboseFlag = client.booleanFlag("45410057", true);
        componentsGaiaFlag = client.booleanFlag("45633393", false);
        syncFlag = client.booleanFlag("45408267", true);
    }

    public MdiSyncFlagsImpl() {
        super();
    }
}
