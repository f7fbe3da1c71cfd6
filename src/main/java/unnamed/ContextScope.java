/*
 * Holds the context exactly as passed; it does not switch to the application context.
 */
package unnamed;

import android.content.Context;

/** The scope of the app context. */
public final class ContextScope {
    public final Context context;

    public ContextScope(Context context) {
        this.context = context;
    }
}
