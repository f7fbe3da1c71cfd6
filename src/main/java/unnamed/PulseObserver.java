/*
 * On each lifecycle change, switches the disc's pulse off if the owner is destroyed or the
 * accounts model has no first account. It never switches the pulse back on.
 */
package unnamed;

/** Stops the disc's pulse once the screen is left or no account is loaded. */
public final class PulseObserver implements LifecycleStateObserver {
    private final AccountsModel accountsModel;
    private final PulseDecoration pulse;

    public PulseObserver(AccountsModel accountsModel, PulseDecoration pulse) {
        this.accountsModel = accountsModel;
        this.pulse = pulse;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, LifecycleState state) {
        // Either condition alone is enough; in any other state, with an account present, the flag
        // is left unchanged.
        if (state == LifecycleState.DESTROYED || accountsModel.firstAccount() == null) {
            pulse.enabled = false;
        }
    }
}
