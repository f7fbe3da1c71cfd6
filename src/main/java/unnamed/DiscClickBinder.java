package unnamed;

import android.view.View;

import com.google.android.libraries.onegoogle.accountmenu.SelectedAccountDisc;

/** Makes a disc open the account menu; runs onShow and onDismiss as the menu opens and closes. */
public final class DiscClickBinder {
    public final View view;
    public final AccountMenuClickHandler clickHandler;
    public final AccountMenuManager manager;
    public Runnable onShow;
    public Runnable onDismiss;

    public DiscClickBinder(SelectedAccountDisc view, AccountMenuClickHandler clickHandler, AccountMenuManager manager) {
        this.view = view;
        this.clickHandler = clickHandler;
        this.manager = manager;
    }
}
