/*
 * Three boolean switches, each evaluated against a Context.
 */
package unnamed;

import android.content.Context;

public interface ClearcutFlags {
    boolean isClearcutEnabled(Context context);

    boolean isLogLossEnabled(Context context);

    boolean isFunnelEnabled(Context context);
}
