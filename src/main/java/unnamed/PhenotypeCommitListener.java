/*
 * Implemented by objects that want a callback after each successful commit.
 */
package unnamed;

public interface PhenotypeCommitListener {
  void onPhenotypeCommitted();
}
