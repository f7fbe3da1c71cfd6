/*
 * Groups a title with a raw list of items, both fixed at construction.
 */
package unnamed;

import java.util.List;

/** A block of information items under a title. */
public final class InfoBlock {
    public final TextValue title;
    public final List items;

    public InfoBlock(TextValue title, List items) {
        this.title = title;
        this.items = items;
    }
}
