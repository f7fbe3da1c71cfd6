/*
 * Starts a bug report for an outside caller's own input id and returns the report's name when one
 * started. The app component comes from the application context. That component supplies the two
 * progress managers which Bugreports.startBugreport needs alongside the id.
 */
package unnamed;

import android.content.Context;

import com.google.android.apps.common.inject.HasComponent;

import java.util.Optional;

/**
 * Gets the bug report that an outside caller (the setup wizard) asks for under its own input id:
 * the report is started for that id, so its name can be told apart when it finishes.
 */
public final class BugreportLookup {
    private BugreportLookup() {}

    /** The name of the bug report started for the input id, or empty when none could start. */
    public static Optional findBugreportName(Context context, String userInputId) {
        // The application context must implement HasComponent and give an AppComponent; otherwise
        // these casts throw ClassCastException.
        AppComponent component =
                (AppComponent) ((HasComponent) context.getApplicationContext()).getComponent();
        java.util.Optional started = Bugreports.startBugreport(context, userInputId,
                component.getTestProgressManager(), component.getBugReportProgressManager());
        // An empty result stays empty, and a present name is carried over as it is.
        return Optional.ofNullable(started.orElse(null));
    }
}
