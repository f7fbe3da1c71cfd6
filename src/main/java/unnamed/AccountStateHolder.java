/*
 * Keeps accountFlow set to the model's first account. The observer registered in the constructor
 * runs at once if accounts are already loaded, and again on every later load.
 */
package unnamed;

/** The account shown by the disc, as a flow that follows the menu's accounts. */
public final class AccountStateHolder {
    public final FlowSource accountFlow = new FlowSource();

    public AccountStateHolder(AccountMenuManager manager) {
        AccountsModel model = manager.accountsModel;
        model.addObserver(new ClickListenerBase() {
            @Override
            public void onModelLoaded() {
                accountFlow.set(model.firstAccount());
            }
        });
    }
}
