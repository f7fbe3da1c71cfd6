package org.chromium.net;

import android.content.Context;

/**
 * Stand-in for the network stack library's CronetProvider: a source of HTTP engines for a context.
 */
public abstract class CronetProvider {

    protected final Context context;

    protected CronetProvider(Context context) {
        this.context = context;
    }

    /** A builder of an engine from this provider. */
    public CronetEngine.Builder createBuilder() {
        // Concrete here, while the library's createBuilder is abstract.
        return new CronetEngine.Builder(context);
    }
}
