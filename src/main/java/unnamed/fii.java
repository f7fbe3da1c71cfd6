/*
 * A menu built on the platform's MenuBuilder; the constructor only passes the context on and adds
 * no behavior of its own.
 */
package unnamed;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

/**
 * The navigation drawer's menu: the items inflated from the drawer's menu resource, shown or
 * hidden by the screen, on Android's own menu implementation.
 */
public class fii extends MenuBuilder {
    public fii(Context context) {
        super(context);
    }
}
