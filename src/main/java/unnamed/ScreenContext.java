/*
 * Holds a bottom-sheet screen's Renderer, its ScreenAppliers and a base Intent. All three are
 * final, set once in the constructor, and never read by this class.
 */
package unnamed;

import android.content.Intent;

/** What a bottom-sheet screen renders with: its renderer, its part appliers and the intent it opens. */
public final class ScreenContext {
    public final Renderer renderer;
    public final ScreenAppliers appliers;
    /** The intent that the screen's actions start, before the profile and event are added. */
    public final Intent intentConfig;

    public ScreenContext(Renderer renderer, ScreenAppliers appliers, Intent intentConfig) {
        this.renderer = renderer;
        this.appliers = appliers;
        this.intentConfig = intentConfig;
    }
}
