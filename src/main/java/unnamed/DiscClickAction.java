/*
 * Opens the account menu as a popover when the disc is tapped. submit builds a PopoverDialog and
 * gives it accountList as its content, so the accounts are read from the manager's accounts model
 * only when the popover asks for its content. Each row in that list closes the popover and then
 * selects its account. The page's listeners run only after show has been called. newTask and
 * resolve produce the page that submit takes, and resolve uses the spec it is passed, not the spec
 * field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.betterbug.R;

/**
 * What a disc tap opens (the target of the disc's click, {@link ActionClickListener} kind 11):
 * the account menu, a popover in the screen's fragments that lists the menu's accounts; a tap on
 * one selects it.
 */
public final class DiscClickAction {
    public final FragmentManager fragmentHost;
    public final AccountMenuManager manager;
    public final AppContext host;
    public final AccountDiscComponent discComponent;
    public final AccountStateHolder stateHolder;
    /** Makes the menu's page from {@link #source} where given; by default the menu has its own. */
    public DialogSpec spec;
    /** What a spec makes the page from: the state of the account that the disc shows. */
    public final Object source;

    public DiscClickAction(FragmentManager fragmentHost, AccountMenuManager manager, AppContext host,
            AccountDiscComponent discComponent, AccountStateHolder stateHolder) {
        this.fragmentHost = fragmentHost;
        this.manager = manager;
        this.host = host;
        this.discComponent = discComponent;
        this.stateHolder = stateHolder;
        // source is the same object as stateHolder. It is what a spec gets as pageFor's argument
        // when it is passed to resolve.
        this.source = stateHolder;
    }

    /** The menu's own page. */
    public DefaultDialogPage newTask() {
        return new DefaultDialogPage();
    }

    public DialogPage resolve(DialogSpec dialogSpec, Object pageSource) {
        // Leaves the work entirely to the spec, so a null dialogSpec throws a NullPointerException
        // here.
        return dialogSpec.pageFor(pageSource);
    }

    /** Shows the account menu's popover, then runs the page's listeners. */
    public void submit(DialogPage page) {
        PopoverDialog popover = new PopoverDialog();
        popover.configuration = new DialogConfiguration(
                root -> new DispatchRunnable2((Object) root, popover, null, 12).run(), null, null);
        // The lambda reads the accounts when the popover calls it, not when submit runs.
        popover.pendingContent = parent -> accountList(parent, popover);
        popover.show(fragmentHost, "AccountMenu");
        // Listeners run one after another, in list order, after show returns. A listener that
        // throws stops the ones after it.
        for (Runnable listener : page.listeners) {
            listener.run();
        }
    }

    /** One row for each of the menu's accounts; a tap closes the menu and selects the account. */
    private View accountList(ViewGroup parent, PopoverDialog popover) {
        LinearLayout list = new LinearLayout(parent.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // An empty account list gives an empty vertical layout.
        for (ListItem account : manager.accountsModel.getAvailableAccounts()) {
            // The row is inflated without being attached, so the addView below adds it exactly
            // once. The cast needs popup_item's root to be a TextView.
            TextView row = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_item, list, false);
            row.setText(account.accountName);
            row.setOnClickListener(v -> {
                // The popover is dismissed before the selection, so it is already closed even if
                // selectAccount throws.
                popover.dismiss();
                manager.accountsModel.selectAccount(account);
            });
            list.addView(row);
        }
        return list;
    }
}
