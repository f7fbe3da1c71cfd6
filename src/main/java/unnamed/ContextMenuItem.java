/*
 * Immutable value pairing a menu item's title with an optional id, with equality, hashing and text
 * all built from both fields.
 */
package unnamed;

import java.util.Optional;

/** Defines one item of a context menu */
public final class ContextMenuItem {
  public final String title;
  public final Optional id;

  /**
   * Always throws NullPointerException, so usable items come only from the two-argument
   * constructor.
   */
  public ContextMenuItem() {
    throw null;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContextMenuItem) {
      ContextMenuItem other = (ContextMenuItem) o;
      if (title.equals(other.title) && id.equals(other.id)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The constant is 1000003, so equal title and id give equal hashes, matching equals; a null
    // field throws here.
    return (title.hashCode() ^ 0xf4243) * 1000003 ^ id.hashCode();
  }

  @Override
  public final String toString() {
    String s = String.valueOf(id);
    return "ContextMenuItem{title=" + title + ", id=" + s + "}";
  }

  public ContextMenuItem(String title, Optional id) {
    this.title = title;
    this.id = id;
  }
}
