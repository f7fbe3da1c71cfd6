package org.chromium.net;

import android.content.Context;

/**
 * Stand-in for the network stack library's CronetEngine: the HTTP engine of a context, made by a
 * provider's builder.
 */
public class CronetEngine {

    public final Context context;

    CronetEngine(Context context) {
        this.context = context;
    }

    /** Builds an engine for a context. */
    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public CronetEngine build() {
            // Makes a plain engine, while the library's builder builds through the best available
            // provider.
            return new CronetEngine(context);
        }
    }
}
