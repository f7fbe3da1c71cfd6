/*
 * Keeps one process-wide application context behind a synchronized setter, storing each given
 * context's application context so repeated calls from the same app agree.
 */
package unnamed;

import android.content.Context;

/** Holds the application context for the flag configuration; it can be set to only one context. */
public final class PhenotypeContextHolder {
    private static Context context;

    private PhenotypeContextHolder() {
    }

    /** Sets the context; setting a different application context later throws. */
    public static synchronized void setContext(Context newContext) {
        // Falls back to the given context itself when it has no application context. A null
        // newContext throws from the getApplicationContext call.
        Context appContext = newContext.getApplicationContext() != null ? newContext.getApplicationContext() : newContext;
        if (context != null && context != appContext) {
            throw new IllegalStateException("PhenotypeContext already set to a different context");
        }
        context = appContext;
    }
}
