/*
 * Both public methods hand a column name and a default instance to parseAll, which parses that
 * blob column of each row into a list.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * Turns the rows of the detected_issue and drop_box_entry tables back into their messages. A row
 * whose blob cannot be parsed is skipped; the cursor is closed when done.
 */
public final class EntryListConverter {

  /** The detected issues held in the detected_issue_info column of the given rows. */
  public static ArrayList<DeviceStateMessage> toDetectedIssues(Cursor cursor) {
    return parseAll(cursor, DetectedIssueTable.DETECTED_ISSUE_INFO.name, DeviceStateMessage.DEFAULT_INSTANCE);
  }

  /** The drop box entries held in the entry_content column of the given rows. */
  public static ArrayList<FeedbackDetails> toDropBoxEntries(Cursor cursor) {
    return parseAll(cursor, DropBoxEntryColumns.entryContent.name, FeedbackDetails.DEFAULT_INSTANCE);
  }

  private static <T extends ProtoMessage> ArrayList<T> parseAll(Cursor cursor, String column, T defaultInstance) {
    ArrayList<T> messages = new ArrayList<>();
    // A null cursor gives an empty list instead of throwing.
    if (cursor == null) {
      return messages;
    }
    try {
      // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException; the finally
      // block still closes the cursor.
      int index = cursor.getColumnIndexOrThrow(column);
      while (cursor.moveToNext()) {
        byte[] bytes = cursor.getBlob(index);
        // A SQL NULL blob is skipped, just like a blob that fails to parse.
        if (bytes == null) {
          continue;
        }
        try {
          messages.add(ProtoMessage.parsePartialFrom(defaultInstance, bytes, 0, bytes.length, ExtensionRegistry.EMPTY));
        } catch (InvalidProtocolException e) {
          // A row that does not parse is left out.
        }
      }
    } finally {
      // The cursor is always closed here, whether the loop ended or threw, so the caller cannot
      // reuse it afterwards.
      cursor.close();
    }
    return messages;
  }
}
