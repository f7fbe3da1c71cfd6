/*
 * Holds only the three collaborators for those reads, a context and a logger for the metrics and
 * the store used as the fallback, and has no methods of its own.
 */
package unnamed;

import android.content.Context;

/**
 * Reads the selected account from Block Store, falling back to another store when Block Store
 * fails or holds no selection; each read is recorded.
 */
public final class AccountHolder {
    public final Context metricsContext;
    public final MetricsLogger metricsLogger;
    public final SelectedAccountStore fallbackStore;

    public AccountHolder(Context metricsContext, MetricsLogger metricsLogger, SelectedAccountStore fallbackStore) {
        this.metricsContext = metricsContext;
        this.metricsLogger = metricsLogger;
        this.fallbackStore = fallbackStore;
    }
}
