/*
 * A singleton that builds MdiSyncFlagsImpl once and serves it through a ConfigHolder.
 */
package unnamed;

import android.content.Context;

public final class MdiSyncFlagsHolder implements ConfigProvider2 {

    public static final MdiSyncFlagsHolder instance = new MdiSyncFlagsHolder();

    /**
     * Delegates to the components-verbose flag, whose default is true, and not to isSyncEnabled.
     */
    public static boolean isMdiSyncEnabled(Context context) {
        return instance.get().isComponentsVerboseEnabled(context);
    }

    @Override
    public final MdiSyncFlags get() {
        return (MdiSyncFlags) ((ConfigHolder) delegate).value;
    }

    private final ConfigProvider2 delegate;

    public MdiSyncFlagsHolder() {
        MdiSyncFlagsImpl obj = new MdiSyncFlagsImpl();
        this.delegate = new ConfigHolder(obj);
    }
}
