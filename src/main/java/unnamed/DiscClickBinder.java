/*
 * Holds what a disc's click needs: the view, the click handler, the manager, and the onShow and
 * onDismiss runnables that the screen sets later. preClickAction reads onShow each time it runs,
 * so a value set after construction is still used, and a null onShow makes it do nothing.
 */
package unnamed;

import android.view.View;

import com.google.android.libraries.onegoogle.accountmenu.SelectedAccountDisc;

import java.util.function.Supplier;

/**
 * Makes a disc open the account menu: the payload of the disc's click ({@link
 * ActionClickListener} kind 11), which runs onShow as a tap opens the menu.
 */
public final class DiscClickBinder {
    public final View view;
    public final AccountMenuClickHandler clickHandler;
    public final AccountMenuManager manager;
    public Runnable onShow;
    public Runnable onDismiss;
    /** Run on a tap before the menu opens: onShow, once the screen has given it. */
    public final Runnable preClickAction = () -> {
        if (onShow != null) {
            onShow.run();
        }
    };
    /** Whether the menu offers account management (the home screen turns it off). */
    public final Supplier<Boolean> useCallbackFlag;

    public DiscClickBinder(SelectedAccountDisc view, AccountMenuClickHandler clickHandler, AccountMenuManager manager) {
        this.view = view;
        this.clickHandler = clickHandler;
        this.manager = manager;
        // The supplier reads manager.features on every get, so a later change to the flag is seen.
        this.useCallbackFlag = () -> manager.features.accountManagement;
    }
}
