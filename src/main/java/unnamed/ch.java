/*
 * Wraps a platform ActionBar so screens use one API whichever way the bar was supplied, and each
 * method forwards to it. e and f both hide the bar; f is the call made when another bar takes
 * over.
 */
package unnamed;

/**
 * A screen's action bar, as the screens drive it: the platform's action bar of the activity's
 * window, whether the window decor supplies it ({@link dw}) or a toolbar stands in for it
 * ({@link dq}).
 */
public abstract class ch {
    final android.app.ActionBar bar;

    ch(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Sets the title shown. */
    public void k(CharSequence title) {
        bar.setTitle(title);
    }

    /** Sets the subtitle shown, from a string resource. */
    public void setSubtitle(int resId) {
        bar.setSubtitle(resId);
    }

    /** Shows or hides the up button at the start of the bar. */
    public void h(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }

    /** Makes the home button clickable (the navigation drawer opens from it). */
    public void u() {
        // This only enables the home button; nothing here disables it again.
        bar.setHomeButtonEnabled(true);
    }

    /** Hides the bar. */
    public void e() {
        bar.hide();
    }

    /** Called when another bar replaces this one: it is hidden. */
    public void f() {
        bar.hide();
    }
}
