/*
 * Routes BaseAsyncLoader's hooks to short names: onStartLoading calls h, and loadInBackground
 * calls a.
 */
package unnamed;

import android.content.Context;

/**
 * A {@link BaseAsyncLoader} whose subclasses use the short names: {@link #h()} for starting,
 * {@link #a()} for the loading itself and {@link #c()} to force a load.
 */
public abstract class ahl<D> extends BaseAsyncLoader<D> {
    protected ahl(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // Because h is empty by default, starting the loader loads nothing unless a subclass
        // overrides h or something calls c.
        h();
    }

    /** Called when the loader starts; subclasses usually force a load here. */
    public void h() {
    }

    /** Forces a load. */
    public final void c() {
        forceLoad();
    }

    /** Loads the data; runs in the background. */
    public abstract D a();

    @Override
    public D loadInBackground() {
        return a();
    }
}
