/*
 * Holds a text value, a color role, a size, a maximum line count and a list of extra lines, all in
 * final fields.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A line of card text with its color, its size and line count, and the further lines (weight)
 * shown with it.
 */
public final class TextStyle {

  public final TextValue text;
  public final ColorRole color;
  public final int size;
  public final int maxLines;
  public final List weight;

  public TextStyle(TextValue text, ColorRole color, int size, int maxLines) {
    // The four-argument form uses Collections.emptyList, which is immutable, so callers must not
    // add to weight.
    this(text, color, size, maxLines, Collections.emptyList());
  }

  public TextStyle(TextValue text, ColorRole color, int size, int maxLines, List weight) {
    this.text = text;
    this.color = color;
    this.size = size;
    this.maxLines = maxLines;
    this.weight = weight;
  }
}
