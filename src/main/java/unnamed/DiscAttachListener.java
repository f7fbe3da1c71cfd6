/*
 * Registers its account observer when the view attaches and removes it on detach; onAttached runs
 * at attach time and again each time the accounts model reports a load.
 */
package unnamed;

import android.view.View;

/** Keeps a disc enabled while the menu's accounts change and the disc is attached. */
public final class DiscAttachListener implements View.OnAttachStateChangeListener {
    private final DiscClickBinder binder;
    private final Runnable onAttached;
    private final ClickListenerBase accountListener = new ClickListenerBase() {
        @Override
        public void onModelLoaded() {
            onAttached.run();
        }
    };

    public DiscAttachListener(DiscClickBinder binder, Runnable onAttached, int kind) {
        this.binder = binder;
        this.onAttached = onAttached;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        binder.manager.accountsModel.addObserver(accountListener);
        // Runs once right away, so the disc is updated even if no load event follows.
        onAttached.run();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        binder.manager.accountsModel.removeObserver(accountListener);
    }
}
