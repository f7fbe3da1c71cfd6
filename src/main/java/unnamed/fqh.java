/*
 * Holds what an update check needs: the application context rather than the one passed in, so a
 * shorter-lived context is not kept, and a new update service object.
 */
package unnamed;

import android.content.Context;

/** Checks with the app store whether a newer version of the app is available. */
public final class fqh {
    /** The application context; its package is the one checked. */
    public final Object a;
    /** The store's update service. */
    public final Object b;

    public fqh(Context context) {
        this.a = context.getApplicationContext();
        this.b = new fpn();
    }
}
