/*
 * Starts with no stroke: a width of 0 and a colour list holding the single colour 0.
 */
package unnamed;

import android.content.res.ColorStateList;

/** The outline of a card: its stroke width in pixels and its stroke colours. */
public final class CardStyle {
    public int strokeWidth;
    public ColorStateList strokeColor = ColorStateList.valueOf(0);
}
