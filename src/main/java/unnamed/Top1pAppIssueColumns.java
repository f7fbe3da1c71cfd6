package unnamed;

/**
 * Contains column info for top 1p app issues.
 */
public final class Top1pAppIssueColumns {

  static final Column id = new Column("id", "TEXT");
  public static final Column data = new Column("data", "BLOB");

  static final fze allColumns = fze.s(Column.ID_COLUMN, id, data);
  /**
   * Keyed by the TEXT id column, not by Column.ID_COLUMN.
   */
  static final fze primaryKeyColumns = fze.q(id);


}
