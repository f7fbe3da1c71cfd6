/*
 * Reads theme attributes once into an EnumMap so that callers look colors up by key. Only the
 * hairline color is filled, so every other key gives null.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import java.util.EnumMap;
import java.util.Map;

/** The colors of a context's theme by key; a color the theme does not define is absent. */
public final class ThemeProvider {
    public final Map<ColorKey, Integer> colors = new EnumMap<>(ColorKey.class);

    private ThemeProvider() {}

    /** Reads the colors from the theme of the given context; the hairline is its control color. */
    public static ThemeProvider from(Context context) {
        ThemeProvider provider = new ThemeProvider();
        TypedValue value = new TypedValue();
        // If the theme lacks colorControlNormal, no hairline entry is added.
        if (context.getTheme().resolveAttribute(android.R.attr.colorControlNormal, value, true)) {
            // A non-zero resource id means the attribute points at a color resource, which
            // getColor reads. Otherwise the TypedValue holds the color itself in data.
            int color = value.resourceId != 0
                    ? context.getColor(value.resourceId) : value.data;
            provider.colors.put(ColorKey.COLOR_HAIRLINE, color);
        }
        return provider;
    }
}
