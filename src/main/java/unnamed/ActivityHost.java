/*
 * The first call to g creates one dj delegate for the screen, and later calls reuse it; f reads
 * the action bar through that delegate, creating it if needed.
 */
package unnamed;

/** The base of the app's screens with a toolbar and menus (see {@link AppContext}). */
public class ActivityHost extends AppContext {
    private dj delegate;

    /** The delegate that runs this screen's action bar and night mode. */
    public final cv g() {
        if (delegate == null) {
            delegate = new dj(this);
        }
        return delegate;
    }

    /** The screen's action bar, or null while it has none. */
    public final ch f() {
        return ((dj) g()).b();
    }
}
