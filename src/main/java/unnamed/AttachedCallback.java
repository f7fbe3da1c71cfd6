/*
 * Reads isMenuEnabled at run time, so the view's enabled state matches the manager when the
 * runnable executes, not when it was made.
 */
package unnamed;

/** Run when the disc is attached: enables it when the menu can open. */
public final class AttachedCallback implements Runnable {
    private final DiscClickBinder binder;

    public AttachedCallback(DiscClickBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        binder.view.setEnabled(binder.manager.isMenuEnabled());
    }
}
