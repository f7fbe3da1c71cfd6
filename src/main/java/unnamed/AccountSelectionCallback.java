/*
 * Wraps a caller's callback. For each retrieved account id it first records a successful FALLBACK
 * storage result with the holder's metrics context and logger, then passes the id on. Both
 * constructor arguments are cast, so an argument of the wrong type fails at construction.
 */
package unnamed;

/**
 * Passes the fallback store's answer for an {@link AccountHolder} on to the caller's callback.
 * Kind 0 is the only kind.
 */
public final class AccountSelectionCallback implements SelectedAccountCallback {
    private final AccountHolder holder;
    private final SelectedAccountCallback callback;

    public AccountSelectionCallback(Object holder, Object callback, int kind) {
        this.holder = (AccountHolder) holder;
        this.callback = (SelectedAccountCallback) callback;
    }

    @Override
    public void onAccountRetrieved(String accountId) {
        BlockStoreHelper.recordStorageResult(holder.metricsContext, holder.metricsLogger, "FALLBACK", true);
        callback.onAccountRetrieved(accountId);
    }
}
