/*
 * A static helper that cannot be instantiated; it wraps a context in the app's theme, so views
 * inflated from the result resolve their attributes against that theme.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.google.android.apps.betterbug.R;

/** The theme that the account menu's popover is drawn with. */
public final class AccountMenuTheme {

    private AccountMenuTheme() {}

    /** Wraps {@code context} in the app's theme, the base that the popover's own styles go over. */
    public static Context themedContext(Context context) {
        return new ContextThemeWrapper(context, R.style.Theme_BetterBug);
    }
}
