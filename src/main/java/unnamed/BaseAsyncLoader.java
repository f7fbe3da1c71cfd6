/*
 * A thin AsyncTaskLoader base whose load() calls loadInBackground directly. Subclasses implement
 * only loadInBackground, and both entry points produce the same result.
 */
package unnamed;

import android.content.AsyncTaskLoader;
import android.content.Context;

/**
 * A loader of one of the screens' lists on Android's own {@link AsyncTaskLoader}: it loads in the
 * background when started, or at once on the calling thread through {@link #load()} for callers
 * that run it on their own executor.
 */
public abstract class BaseAsyncLoader<D> extends AsyncTaskLoader<D> {
    protected BaseAsyncLoader(Context context) {
        super(context);
    }

    /** Loads the data on the calling thread. */
    public D load() {
        return loadInBackground();
    }
}
