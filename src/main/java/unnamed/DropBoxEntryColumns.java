/*
 * Declares the drop_box_entry columns with their SQL type names, a column set led by
 * Column.ID_COLUMN, and entry_id as the only primary-key column.
 */
package unnamed;

/**
 * Contains column info for drop_box_entry table.
 */
public final class DropBoxEntryColumns {

  static final Column entryId = new Column("entry_id", "TEXT");
  static final Column entryTimestamp = new Column("entry_timestamp", "LONG");
  static final Column build = new Column("build", "TEXT");
  public static final Column entryContent = new Column("entry_content", "BLOB");
  static final Column entryTitle = new Column("entry_title", "TEXT");
  static final Column reported = new Column("reported", "BOOLEAN");

  /**
   * The column order here differs from the field order above: build comes before entry_timestamp.
   */
  static final fze allColumns = fze.v(Column.ID_COLUMN, entryId, build,
      entryTimestamp,
      entryContent, entryTitle, reported);
  static final fze primaryKeyColumns = fze.q(entryId);

}
