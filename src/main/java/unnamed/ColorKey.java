/*
 * Has a single constant, so lookups keyed by it handle one color.
 */
package unnamed;

/** The theme colors that {@link ThemeProvider} reads. */
public enum ColorKey {
    COLOR_HAIRLINE
}
