/*
 * Holds a mutable, initially empty list that decorations are appended to.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Further decorations that the account menu's settings draw around the disc. */
public final class DecorationSet {
    public final List<DiscDecoration> decorations = new ArrayList<>();
}
