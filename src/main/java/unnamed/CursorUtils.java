/*
 * Looks up the column index by name on every call, then reads the cursor's current row;
 * getColumnIndexOrThrow throws IllegalArgumentException for a missing name.
 */
package unnamed;

import android.database.Cursor;

/** Reads a column of the cursor's current row by the column's name. */
public final class CursorUtils {
  private CursorUtils() {}

  public static int getInt(Cursor cursor, Column column) {
    return cursor.getInt(cursor.getColumnIndexOrThrow(column.name));
  }

  public static long getLong(Cursor cursor, Column column) {
    return cursor.getLong(cursor.getColumnIndexOrThrow(column.name));
  }

  public static String getString(Cursor cursor, Column column) {
    return cursor.getString(cursor.getColumnIndexOrThrow(column.name));
  }
}
