/*
 * A flag that always yields 0.0 as a boxed Double, whatever client name and options it was built
 * with.
 */
package unnamed;

import android.content.Context;

/**
 * A double flag of the client named here. No configuration source sets it, so it reads its
 * default, 0.
 */
public final class DoubleFlagValue implements FlagValue {
    public final String clientName;
    public final ConfigOptions options;

    public DoubleFlagValue(String clientName, ConfigOptions options) {
        this.clientName = clientName;
        this.options = options;
    }

    @Override
    public Object get() {
        return 0.0d;
    }

    @Override
    public Object getValue(Context context) {
        // The context is ignored, so the result is always the same as get's.
        return get();
    }
}
