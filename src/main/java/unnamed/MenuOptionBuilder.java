/*
 * Collects a title and an optional id, and build turns them into a ContextMenuItem. The title must
 * be set before build is called, while the id stays empty unless setId is called.
 */
package unnamed;

import java.util.Optional;

/** Builds one {@link ContextMenuItem} of a tile's popup menu: its title and its id. */
public final class MenuOptionBuilder {
    private String title;
    private Optional id = Optional.empty();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(long id) {
        this.id = Optional.of(id);
    }

    public ContextMenuItem build() {
        if (title == null) {
            throw new IllegalStateException("Missing required properties: title");
        }
        return new ContextMenuItem(title, id);
    }
}
