/*
 * Sets the toolbar's navigation icon and description, and makes a click on it toggle the start
 * drawer. As a click listener on the drawer, it rebuilds the activity's options menu.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Ties a navigation drawer to the toolbar's navigation button, shown as three bars: a click opens
 * the drawer, or closes it when it is open; the options menu is rebuilt whenever the drawer opens
 * or closes.
 */
public final class ck implements View.OnClickListener {
    private final Activity activity;

    public ck(Activity activity, android.widget.Toolbar toolbar, DrawerLayout drawerLayout) {
        this.activity = activity;
        toolbar.setNavigationIcon(com.google.android.apps.betterbug.R.drawable.ic_menu_drawer);
        toolbar.setNavigationContentDescription(com.google.android.apps.betterbug.R.string.open_drawer_label);
        toolbar.setNavigationOnClickListener(v -> {
            // A layout with no start drawer gives null, which takes the else branch and calls z.
            View drawer = drawerLayout.d(Gravity.START);
            if (drawer != null && drawerLayout.t(drawer)) {
                drawerLayout.v();
            } else {
                drawerLayout.z();
            }
        });
    }

    /** Called with the drawer view when it opens or closes. */
    @Override
    public void onClick(View drawer) {
        // invalidateOptionsMenu makes the platform rebuild the menu, so its items can follow the
        // drawer's state.
        activity.invalidateOptionsMenu();
    }
}
