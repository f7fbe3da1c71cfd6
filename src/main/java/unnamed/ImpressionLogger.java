/*
 * Registers as a global-layout listener on the container and checks on each layout whether the
 * view is shown; the first time it is, it logs the impression once and unregisters.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Logs, once, that a view in a container has been seen: after {@link #b()}, the first layout in
 * which the view is shown is logged under the impression's name.
 */
public final class ImpressionLogger implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final LoggerFactory LOGGER = LoggerFactory.create("ImpressionLogger");

    /** The impression of the account menu's popover. */
    public static final String a = "account_menu_popover";

    private final View container;
    private final String impression;
    private final View view;
    /**
     * Set when the impression is first logged, so later layouts return at once even before the
     * removal takes effect.
     */
    private boolean logged;

    public ImpressionLogger(View container, String impression, View view) {
        this.container = container;
        this.impression = impression;
        this.view = view;
    }

    /** Starts watching: the impression is logged at the first layout in which the view is shown. */
    public void b() {
        container.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Checks at once, so a view that is already shown is logged without waiting for the next
        // layout.
        onGlobalLayout();
    }

    @Override
    public void onGlobalLayout() {
        // A null view is never logged, and in that case the listener stays registered.
        if (logged || view == null || !view.isShown()) {
            return;
        }
        logged = true;
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LOGGER.atInfo().log("Impression: %s", impression);
    }
}
