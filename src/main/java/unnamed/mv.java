/*
 * Switches an activity's window to drawing behind the system bars. a picks transparent bars,
 * chooses the icon shade from the current night mode and hands one style for both bars to b. b
 * then sets the window flag, the bar colours and the light-bar appearance. Views must handle the
 * insets themselves after this.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Lets a screen draw behind the status and navigation bars (edge to edge); the views that must stay
 * clear of the bars pad themselves by the insets.
 */
public final class mv {
    private mv() {
    }

    /** Edge to edge with see-through bars whose icons contrast with the day or night theme. */
    public static void a(Activity activity) {
        // uiMode packs several fields; masking with UI_MODE_NIGHT_MASK leaves only the night bits,
        // which equal UI_MODE_NIGHT_YES in the dark theme.
        int nightMask = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // The day theme gives dark icons on a transparent scrim and the night theme light icons;
        // the same style object serves both bars.
        nj style = new nj(Color.TRANSPARENT, nightMask != Configuration.UI_MODE_NIGHT_YES);
        b(activity, style, style);
    }

    /** Edge to edge with the given looks of the status bar and the navigation bar. */
    public static void b(Activity activity, nj statusBar, nj navigationBar) {
        Window window = activity.getWindow();
        // Without this the decor view would still pad the content clear of the bars.
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(statusBar.scrim);
        window.setNavigationBarColor(navigationBar.scrim);
        WindowInsetsController controller = window.getDecorView().getWindowInsetsController();
        // With no controller only the colours are applied, and the icon shade stays as it was.
        if (controller != null) {
            int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            // The second argument is the mask, so only the light-status-bar flag changes: passing
            // 0 clears it for light icons, passing the flag sets it for dark icons.
            controller.setSystemBarsAppearance(statusBar.darkIcons ? light : 0, light);
            light = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
            controller.setSystemBarsAppearance(navigationBar.darkIcons ? light : 0, light);
        }
    }
}
