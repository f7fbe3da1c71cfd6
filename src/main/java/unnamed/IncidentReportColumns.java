/*
 * Declares incident_report's timestamp and uri columns after Column.ID_COLUMN, with uri as the
 * only primary-key column.
 */
package unnamed;

/**
 * Contains column info for incident_report table.
 */
public final class IncidentReportColumns {

  public static final Column timestamp = new Column("timestamp", "LONG");
  public static final Column uri = new Column("uri", "TEXT");

  static final fze allColumns = fze.s(Column.ID_COLUMN, timestamp, uri);
  static final fze primaryKeyColumns = fze.q(uri);


}
