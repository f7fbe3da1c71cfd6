/*
 * Static device check that reports whether the app's files directory can be written at the moment
 * of the call.
 */
package unnamed;

import android.content.Context;

/** Device checks of the survey and pseudonymous id code. */
public final class SurveyController {
    private SurveyController() {
    }

    /** True when the app's own files directory can be written (the user's storage is unlocked). */
    public static boolean isWritableNatively(Context context) {
        return context.getFilesDir().canWrite();
    }
}
