/*
 * Records the store's answer on the manager and turns on the update tip only when both of the
 * manager's checks pass.
 */
package unnamed;

/**
 * Takes the store's answer to an update check (whether an update is available) and shows the
 * update tip when an update is available and recommended for this version.
 */
public final class UpdateCheckSuccessListener implements Consumer2 {
    private final BetterBugUpdateManager manager;

    public UpdateCheckSuccessListener(BetterBugUpdateManager manager, int kind) {
        this.manager = manager;
    }

    @Override
    public void accept(Object updateAvailable) {
        // Boolean.TRUE.equals makes a null or non-Boolean answer count as false instead of
        // throwing; the flag is stored before the two checks run.
        manager.playStoreUpdateAvailable = Boolean.TRUE.equals(updateAvailable);
        if (manager.isUpdateAvailable() && manager.isUpdateRecommended()) {
            manager.enableUpdateNowTip();
        }
    }
}
