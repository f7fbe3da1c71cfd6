/*
 * Holds the menu's two selection slots as AtomicReferences, so any thread can read and set them
 * without locking. Both start null, and update overwrites the selected account without checking it
 * against the loaded accounts.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The account menu's selection on the bugs list: an account chosen ahead of the accounts loading
 * (used once they load, when nobody is signed in) and the account the menu shows as selected.
 */
public final class AccountMenuState {
    /** The account chosen ahead; null for none. */
    public final AtomicReference<ListItem> preSelectedAccount = new AtomicReference<>();
    /**
     * Created with the state, so each AccountMenuState owns exactly one controller and one
     * selection model.
     */
    public final Controller controller = new Controller();

    /** Drives the menu's selected-account model. */
    public static final class Controller {
        public final SelectionModel model = new SelectionModel();
    }

    /** The account shown as selected in the menu. */
    public static final class SelectionModel {
        public final AtomicReference<ListItem> selected = new AtomicReference<>();

        public void update(ListItem item) {
            selected.set(item);
        }
    }
}
