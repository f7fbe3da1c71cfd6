/*
 * Unwraps ContextWrapper layers until it reaches an activity, falling back to the given context
 * when none is found.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Finds the activity behind a view's context. */
public final class ContextUtil {
    /** The activity that the context wraps, or the context itself when it wraps none. */
    public static Context unwrap(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            Context base = ((ContextWrapper) current).getBaseContext();
            // A null base or one that returns itself would stall the walk, so it ends there.
            if (base == null || base == current) {
                break;
            }
            current = base;
        }
        // An application context, for example, has a non-wrapper base, so the walk stops on a
        // non-activity and the input comes back unchanged.
        return current instanceof Activity ? current : context;
    }
}
