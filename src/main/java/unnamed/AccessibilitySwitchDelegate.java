/*
 * Wraps an AccessibilitySwitchPreferenceCompat and, whenever c is called with a view and an info
 * object, lets the superclass fill info first, then adds a yq built from id 16 and a label loaded
 * through the preference's context on every call.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.apps.betterbug.util.AccessibilitySwitchPreferenceCompat;

public final class AccessibilitySwitchDelegate extends vh {
    final AccessibilitySwitchPreferenceCompat preference;

    public AccessibilitySwitchDelegate(AccessibilitySwitchPreferenceCompat accessibilitySwitchPreferenceCompat) {
        super();
        this.preference = accessibilitySwitchPreferenceCompat;
    }

    @Override
    public final void c(View view, yr info) {
        Context context;
        super.c(view, info);
        context = this.preference.getContext();
        CharSequence text = context.getResources().getText(2131952306);
        // Gives the click action (16) a custom label for accessibility services.
        info.h(new yq(16, text));
    }
}
