/*
 * Warns, through the log only, when a view runs under a theme that lacks the app's attributes.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.google.android.apps.betterbug.R;

/** Checks that a widget is shown in the app's theme, whose attributes its styles read. */
public final class ThemeChecker {
    private static final String TAG = "ThemeChecker";

    private ThemeChecker() {
    }

    /** Logs an error when {@code context}'s theme does not define the app's widget styles. */
    public static void checkTheme(View view, Context context) {
        // ratingBarStyle is checked as a sign of the app's theme. resolveAttribute returns false
        // when the theme lacks it, and passing true follows references.
        if (!context.getTheme().resolveAttribute(R.attr.ratingBarStyle, new TypedValue(), true)) {
            // The check only logs; the caller goes on as usual.
            Log.e(TAG, view.getClass().getSimpleName() + " is used without the app's theme");
        }
    }
}
