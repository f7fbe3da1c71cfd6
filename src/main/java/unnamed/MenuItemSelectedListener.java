/*
 * Declares the one callback, which is given the MenuItem that was clicked.
 */
package unnamed;

import android.view.MenuItem;

/** Hears which item of a {@link MenuHolder} popup the user picked. */
public interface MenuItemSelectedListener {
    void onMenuItemSelected(MenuItem menuItem);
}
