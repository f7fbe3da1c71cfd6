/*
 * Plain ch over the decor's action bar; it adds nothing.
 */
package unnamed;

/** The action bar that the window decor supplies, when the screen's theme asks for one. */
public final class dw extends ch {
    dw(android.app.ActionBar bar) {
        super(bar);
    }
}
