/*
 * Declares the profile table's timestamp, uri and retried_times columns after Column.ID_COLUMN;
 * uri is the only primary-key column, and retried_times is INTEGER.
 */
package unnamed;

/**
 * Contains column info for profile table.
 */
public final class ProfileColumns {

  public static final Column timestamp = new Column("timestamp", "LONG");
  public static final Column uri = new Column("uri", "TEXT");
  public static final Column retriedTimes = new Column("retried_times", "INTEGER");

  static final fze allColumns = fze.t(Column.ID_COLUMN, timestamp, uri, retriedTimes);
  static final fze primaryKeyColumns = fze.q(uri);

}
