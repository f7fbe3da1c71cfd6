/*
 * Labels a view through its content description and stores the setting in the view's tag, where
 * later code can read it back. The setting is also passed to an optional sink.
 */
package unnamed;

import android.view.View;

/** Binds a setting, under its label, to a settings card's view. */
public final class SettingViewBinder {
    private SettingViewBinder() {}

    /** Labels the view, keeps the setting on it and hands the setting to the listener if present. */
    public static void bind(View view, String label, Setting setting, OptionalValue listener) {
        view.setContentDescription(label);
        view.setTag(setting);
        // The listener itself must be non-null, because only its content may be absent. A present
        // value that is not a Sink throws ClassCastException.
        if (listener.isPresent()) {
            ((Sink) listener.get()).accept(setting);
        }
    }
}
