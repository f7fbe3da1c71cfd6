/*
 * Declares the columns of the older ramdump_list table, with id as its only primary-key column.
 */
package unnamed;

import java.util.List;

/**
 * Contains column info for ramdump_list table.
 */
final class RamdumpListColumns {

  /**
   * A separate field from Column.ID_COLUMN, which allColumns also lists, first.
   */
  static final Column id = new Column("id", "INTEGER");
  static final Column uuid = new Column("uuid", "TEXT");
  static final Column filename = new Column("filename", "TEXT");
  static final Column description = new Column("description", "TEXT");
  static final Column signature = new Column("signature", "TEXT");
  static final Column ramdumpType = new Column("ramdumptype", "TEXT");

  static final fze allColumns = fze.v(Column.ID_COLUMN, id, uuid, filename,
      description, signature, ramdumpType);
  /**
   * Unlike the other column classes, the key set is a List built by ewk.z from a one-element array
   * rather than a fze built by fze.q.
   */
  static final List primaryKeyColumns = ewk.z(new Column[] {id});

}
