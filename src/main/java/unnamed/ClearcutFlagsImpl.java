/*
 * Evaluates three boolean flags against a Context. The FlagValue handles are created once, in the
 * static block, from the clearcut client, and each getter unboxes the value for the given Context.
 */
package unnamed;

import android.content.Context;

public final class ClearcutFlagsImpl implements ClearcutFlags {

    @Deprecated
    public static final FlagValue clearcutEnabledFlag;

    @Deprecated
    public static final FlagValue logLossFlag;

    @Deprecated
    public static final FlagValue funnelFlag;

    @Override
    public final boolean isClearcutEnabled(Context context) {
        // A null result from getValue would make this unboxing throw NullPointerException, and the
        // other two getters behave the same.
        return (Boolean) clearcutEnabledFlag.getValue(context);
    }

    @Override
    public final boolean isLogLossEnabled(Context context) {
        return (Boolean) logLossFlag.getValue(context);
    }

    @Override
    public final boolean isFunnelEnabled(Context context) {
        return (Boolean) funnelFlag.getValue(context);
    }

    static {
        // Defaults differ: the first flag falls back to true and the other two fall back to false.
        ClientApi client = ClearcutClientConfig.clearcutClient;
        clearcutEnabledFlag = client.booleanFlag("45694829", true);
        logLossFlag = client.booleanFlag("45729759", false);
        funnelFlag = client.booleanFlag("45729445", false);
    }

    public ClearcutFlagsImpl() {
        super();
    }
}
