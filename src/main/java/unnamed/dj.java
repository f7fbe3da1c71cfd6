/*
 * Action bar and night-mode delegate for one activity, built on the platform's classes. b creates
 * the decor bar lazily on first use, y and f pass through to the activity, and o turns the shared
 * night mode into a UiModeManager call.
 */
package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.view.MenuInflater;
import android.view.Window;
import android.widget.Toolbar;

/** The delegate of an {@link ActivityHost}: its action bar on the platform's own. */
public final class dj extends cv {
    /** The screen. */
    public final Activity j;
    /** The window's callbacks for the action bar. */
    public final WindowCallback m;
    /** The action bar set up so far, or null. */
    public ch n;
    /** A menu inflater made for the action bar, or null. */
    public MenuInflater o;

    dj(Activity activity) {
        this.j = activity;
        this.m = new WindowCallback(activity);
    }

    /** The action bar: the toolbar's once set, else the window decor's if the theme has one. */
    public ch b() {
        // Without the action bar feature or a decor bar this stays null, and callers get null; a
        // bar set earlier is returned unchanged.
        if (n == null && j.getWindow().hasFeature(Window.FEATURE_ACTION_BAR) && j.getActionBar() != null) {
            n = new dw(j.getActionBar());
        }
        return n;
    }

    /** The title the action bar starts with. */
    public CharSequence y() {
        return j.getTitle();
    }

    /** Has the options menu built again. */
    public void f() {
        j.invalidateOptionsMenu();
    }

    @Override
    public void o() {
        UiModeManager uiModeManager = j.getSystemService(UiModeManager.class);
        // With no UI mode service, the night mode is left as it is.
        if (uiModeManager == null) {
            return;
        }
        int mode;
        if (a_2 == 1) {
            mode = UiModeManager.MODE_NIGHT_NO;
        } else if (a_2 == 2) {
            mode = UiModeManager.MODE_NIGHT_YES;
        } else {
            mode = UiModeManager.MODE_NIGHT_AUTO;
        }
        uiModeManager.setApplicationNightMode(mode);
    }

    /** The screen as the window's callback; {@link #d} routes a toolbar's menu clicks to it. */
    public static final class WindowCallback {
        public final Activity activity;
        public Toolbar.OnMenuItemClickListener d;

        WindowCallback(Activity activity) {
            this.activity = activity;
        }
    }
}
