package unnamed;

/**
 * Contains column info for top trending issue entries.
 */
final class TopTrendingIssueColumns {

  static final Column id = new Column("id", "TEXT");
  /**
   * Package-private, unlike the public data column in the similar issue tables.
   */
  static final Column data = new Column("data", "BLOB");

  static final fze allColumns = fze.s(Column.ID_COLUMN, id, data);
  static final fze primaryKeyColumns = fze.q(id);

}
