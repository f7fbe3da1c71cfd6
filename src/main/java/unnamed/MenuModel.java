/*
 * Writes items straight into the popup's Menu and keeps no list of its own.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/** The items of a {@link MenuHolder} popup, kept in the popup's own menu. */
public final class MenuModel {
    private final Menu menu;

    public MenuModel(Menu menu) {
        this.menu = menu;
    }

    /** Adds an item; items sort by {@code order}. */
    public MenuItem addItem(int group, int id, int order, CharSequence title) {
        // Returns the added MenuItem, so callers can set icons or state on it.
        return menu.add(group, id, order, title);
    }
}
