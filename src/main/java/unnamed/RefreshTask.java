/*
 * b() queues SwitchRunnable(this, 21) on the owning RefreshViewModel's executor instead of working
 * inline.
 */
package unnamed;

public final class RefreshTask extends aft {
    public final RefreshViewModel owner;
    public RefreshTask(RefreshViewModel refreshViewModel) {
        this.owner = refreshViewModel;
    }

    @Override
    protected final void b() {
        this.owner.executor.execute(new SwitchRunnable(this, 21));
    }
}
