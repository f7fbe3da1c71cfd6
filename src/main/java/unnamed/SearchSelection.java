/*
 * Builds a message selection from a search, keyed by the query, with null passed as the
 * superclass's second argument.
 */
package unnamed;

import java.util.List;

/** The messages that a search found; the key is the query. */
public final class SearchSelection extends MessageSelection {
    public SearchSelection(String query, List<SelectedItem> items) {
        super(query, null, items);
    }
}
