/*
 * Adds a typed public copy of the account's own item to MessageSelection, and passes the key, item
 * and list to the superclass unchanged.
 */
package unnamed;

import java.util.List;

/** The messages of an account; item is the account's own message, or null. */
public final class AccountSelection extends MessageSelection {
    public final SelectedItem item;

    public AccountSelection(String key, SelectedItem item, List<SelectedItem> items) {
        super(key, item, items);
        this.item = item;
    }
}
