/*
 * Turns the rows of a store cursor into lists and always closes the cursor, even when reading
 * fails. Record rows are parsed one blob at a time, and a bad row is skipped instead of failing
 * the whole read.
 */
package unnamed;

import android.database.Cursor;
import java.util.ArrayList;
import java.util.List;

/** Reads the messages that the rows of a store cursor hold as blobs. */
public final class ProtoListParser {

    /**
     * The {@link Record} of each row, from its {@code column} blob, in row order; rows whose blob
     * does not parse are left out. Closes the cursor.
     */
    public static List<Record> parseRecords(Cursor cursor, Column column) {
        List<Record> records = new ArrayList<>();
        try {
            // Throws IllegalArgumentException if the column is absent; the finally block still
            // closes the cursor.
            int index = cursor.getColumnIndexOrThrow(column.name);
            while (cursor.moveToNext()) {
                byte[] bytes = cursor.getBlob(index);
                if (bytes == null) {
                    continue;
                }
                try {
                    // parseFrom also checks required fields, so a blob that decodes but is
                    // incomplete throws here and is dropped as well.
                    records.add(ProtoMessage.parseFrom(Record.defaultInstance, bytes));
                } catch (InvalidProtocolException e) {
                    // A row that does not parse holds no record.
                }
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /** Every user input of the cursor, in row order. Closes the cursor. */
    public static List<IssueReport> parseUserInputs(Cursor cursor) {
        return BugHandlingUtil.getUserInputs(cursor);
    }
}
