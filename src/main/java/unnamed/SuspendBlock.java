/*
 * Runs one kind of deferred work. Kind 5 forces the config's lazy disc component into being by
 * calling its get and dropping the value.
 */
package unnamed;

/** Background work of the account disc: kind 5 builds the disc component off the main thread. */
public final class SuspendBlock implements Runnable {
    private final AccountMenuManager manager;
    private final AccountMenuConfig config;
    private final int kind;

    public SuspendBlock(AccountMenuManager manager, AccountMenuConfig config, Object unused, int kind) {
        this.manager = manager;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind, or a null lazy component, makes run do nothing.
        if (kind == 5 && config.lazyDiscComponent != null) {
            config.lazyDiscComponent.get();
        }
    }
}
