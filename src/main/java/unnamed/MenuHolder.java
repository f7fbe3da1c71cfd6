/*
 * Wraps a PopupMenu. Items go into its menu through MenuModel, and show applies the icon setting
 * and a click listener right before displaying the popup.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

/**
 * A popup menu under an anchor view, filled through {@link #menu} and shown by {@link #show}; the
 * item that the user picks goes to {@link #callback}.
 */
public class MenuHolder {
    public final MenuModel menu;
    public final MenuParams params = new MenuParams();
    public MenuItemSelectedListener callback;
    private final PopupMenu popup;

    public MenuHolder(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
        menu = new MenuModel(popup.getMenu());
    }

    public void show() {
        popup.setForceShowIcon(params.showIcons);
        // The listener reads callback at click time, so it may be set or changed after show; with
        // a null callback the click is still consumed by returning true.
        popup.setOnMenuItemClickListener(item -> {
            if (callback != null) {
                callback.onMenuItemSelected(item);
            }
            return true;
        });
        popup.show();
    }
}
