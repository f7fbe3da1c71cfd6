/*
 * Immutable holder for the list part of a messages screen: rows, icon, section header and extra
 * cards, all set once.
 */
package unnamed;

import java.util.List;

/** The list part of a messages screen: its rows, icon, section header and extra cards. */
public final class Footer {
    /**
     * A raw List, so the type of the rows is not checked when compiling.
     */
    public final List rows;
    public final Icon icon;
    public final SectionHeader header;
    public final ItemList cards;

    public Footer(List rows, Icon icon, SectionHeader header, ItemList cards) {
        this.rows = rows;
        this.icon = icon;
        this.header = header;
        this.cards = cards;
    }
}
