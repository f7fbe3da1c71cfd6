/*
 * Single-method test that accepts or rejects one bugs list row.
 */
package unnamed;

public interface BugsListItemFilter {
  boolean accept(BugsListItem bugsListItem);
}
