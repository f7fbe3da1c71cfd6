/*
 * A singleton that builds ClearcutFlagsImpl once and serves it through ConfigHolder. The static
 * helper lets callers test the enabled switch without fetching the flags object themselves.
 */
package unnamed;

import android.content.Context;

public final class ClearcutFlagsHolder implements ConfigProvider2 {

    public static final ClearcutFlagsHolder instance = new ClearcutFlagsHolder();

    public static boolean isClearcutEnabled(Context context) {
        return instance.get().isClearcutEnabled(context);
    }

    @Override
    public final ClearcutFlags get() {
        // The cast throws ClassCastException if delegate is ever anything other than a
        // ConfigHolder.
        return (ClearcutFlags) ((ConfigHolder) delegate).value;
    }

    private final ConfigProvider2 delegate;

    public ClearcutFlagsHolder() {
        ClearcutFlagsImpl flags = new ClearcutFlagsImpl();
        this.delegate = new ConfigHolder(flags);
    }
}
