/*
 * On a STARTED event it reads the accounts from the AccountsModelRef and replaces the model's
 * list, which notifies the model's observers.
 */
package unnamed;

/** Loads the device accounts into the account menu's model when the screen starts. */
public final class AccountsLifecycleObserver implements LifecycleStateObserver {
    private final AccountsModel model;
    private final AccountsModelRef source;
    private final ObserverOptions options;
    private boolean loaded;

    public AccountsLifecycleObserver(AccountsModel model, AccountsModelRef source, ObserverOptions options) {
        this.model = model;
        this.source = source;
        this.options = options;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, LifecycleState state) {
        // The first start always loads; a later start reloads only when options.reloadOnStart is
        // set, so by default each observer reads the list once.
        if (state == LifecycleState.STARTED && (!loaded || options.reloadOnStart)) {
            model.setAccounts(source.load());
            loaded = true;
        }
    }
}
