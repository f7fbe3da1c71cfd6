/*
 * Holds a selection's key, selected message and items exactly as subclasses pass them in.
 * hasContent looks at the selected message and the items together to say whether anything can be
 * shown.
 */
package unnamed;

import java.util.List;

/**
 * The messages that a screen shows: a key that names the selection, the selected message (or
 * null) and the selected items.
 */
public abstract class MessageSelection {
    private final String key;
    private final SelectedItem selected;
    private final List<SelectedItem> items;

    protected MessageSelection(String key, SelectedItem selected, List<SelectedItem> items) {
        this.key = key;
        this.selected = selected;
        this.items = items;
    }

    public String key() {
        return key;
    }

    public SelectedItem selected() {
        return selected;
    }

    public List<SelectedItem> items() {
        return items;
    }

    /** Whether there is anything to show: a selected message or items. */
    public boolean hasContent() {
        // When nothing is selected the items list is read, so it must not be null then.
        return selected != null || !items.isEmpty();
    }
}
