/*
 * Each call to a builds a fresh azk sharing this manager's loader and context; azk reads options
 * when it is built, so j affects only requests made afterwards.
 */
package unnamed;

import android.content.Context;

/**
 * Makes the image requests ({@link azk}) of one screen, with the loader, the screen's lifecycle and
 * the tracker of its loads, and keeps the options that every request starts from.
 */
public class azm {
    public final ImageLoader a;
    public final Context b;
    final bjd tracker;
    final afe lifecycle;
    /**
     * Null until j runs, and azk then skips applying options.
     */
    bka options;

    public azm(ImageLoader loader, bjd tracker, afe lifecycle, Context context) {
        this.a = loader;
        this.tracker = tracker;
        this.lifecycle = lifecycle;
        this.b = context;
    }

    /** A request whose result is of the class. */
    public azk a(Class resultClass) {
        return new azk(a, this, resultClass, b);
    }

    /** Sets (a copy of) the options that the requests start from. */
    protected void j(bka options) {
        this.options = options.clone();
    }
}
