/*
 * Supplies a DatabaseHelper to code holding a component that implements it.
 */
package unnamed;

public interface ComponentProvider2 {
  public DatabaseHelper getDatabaseHelper();
}
