/*
 * Installs a toolbar as the activity's action bar and sets its title. It keeps a listener that
 * routes toolbar menu clicks through the activity's options-menu path.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;
import android.widget.Toolbar;

/**
 * A toolbar in the screen's layout serving as its action bar: the platform shows the activity's
 * options menu and up button on it, and the activity gets their clicks.
 */
public final class dq extends ch {
    /** Hands the toolbar's menu item clicks to the activity, as its options menu selections. */
    public final Toolbar.OnMenuItemClickListener d;

    public dq(Toolbar toolbar, CharSequence title, dj.WindowCallback callback) {
        super(install(toolbar, callback.activity));
        Activity activity = callback.activity;
        toolbar.setTitle(title);
        this.d = item -> activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    /**
     * install is static because it must run before the super call: setActionBar has to happen
     * first so that getActionBar returns the toolbar's bar.
     */
    private static android.app.ActionBar install(Toolbar toolbar, Activity activity) {
        activity.setActionBar(toolbar);
        return activity.getActionBar();
    }
}
