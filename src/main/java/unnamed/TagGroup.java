/*
 * Holds a tag group's list, color source, kind, text color role and layout in final fields. The
 * list reference is stored as given, so later changes to that list show through.
 */
package unnamed;

import java.util.List;

/** The tags shown on a card (header or footer): their texts, colors, kind and layout. */
public final class TagGroup {
    public final List tags;
    public final ColorSource color;
    public final int kind;
    public final ColorRole textColor;
    public final TagBuilder layout;

    public TagGroup(List tags, ColorSource color, int kind, ColorRole textColor, TagBuilder layout) {
        this.tags = tags;
        this.color = color;
        this.kind = kind;
        this.textColor = textColor;
        this.layout = layout;
    }
}
