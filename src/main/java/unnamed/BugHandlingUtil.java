/*
 * Turns stored bytes into IssueReport objects. The cursor readers take the data column's blob from
 * each row and pass it to parseIssueReport. They close the cursor even when a step throws.
 * createBugreportWithFileIntent only packs three extras into an Intent aimed at an explicit class.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads stored user inputs back from the store's cursors and the bug-handling intents, and builds
 * the intent that records a bugreport's extra files on a user input.
 */
public final class BugHandlingUtil {

    private BugHandlingUtil() {
    }

    /**
     * Parses a serialized user input; null for null bytes. Corrupt bytes end in an
     * IllegalArgumentException.
     */
    public static IssueReport parseIssueReport(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            // Offset 0 and the full length are passed, so the entire blob is parsed as one
            // message.
            ProtoMessage message = ProtoMessage.parseFrom(IssueReport.defaultInstance, bytes, 0, bytes.length,
                    ProtoExtensions.emptyRegistry());
            // Runs inside the try, so an InvalidProtocolException from this check is wrapped the
            // same way as one from parsing.
            ProtoMessage.checkInitialized(message);
            return (IssueReport) message;
        } catch (InvalidProtocolException e) {
            // Rethrown unchecked, keeping the cause, so callers need no throws clause.
            throw new IllegalArgumentException("Unparsable user input", e);
        }
    }

    /**
     * The user input in the cursor's first row (a user_input query), or null when it has no row.
     * Closes the cursor.
     */
    public static IssueReport getUserInput(Cursor cursor) {
        try {
            // moveToFirst is false on an empty cursor; the finally block still closes it.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return parseIssueReport(cursor.getBlob(cursor.getColumnIndexOrThrow(UserInputColumns.data.name)));
        } finally {
            cursor.close();
        }
    }

    /** Every user input in the cursor, in row order. Closes the cursor. */
    public static List<IssueReport> getUserInputs(Cursor cursor) {
        List<IssueReport> userInputs = new ArrayList<>();
        try {
            // Looked up once, before the loop. A missing column throws IllegalArgumentException
            // before any row is read, and the cursor is still closed.
            int dataColumn = cursor.getColumnIndexOrThrow(UserInputColumns.data.name);
            while (cursor.moveToNext()) {
                // A null blob adds a null entry, since parseIssueReport returns null for null
                // bytes.
                userInputs.add(parseIssueReport(cursor.getBlob(dataColumn)));
            }
        } finally {
            cursor.close();
        }
        return userInputs;
    }

    /**
     * Asks IntentProcessingIntentService (its KEY_TYPE 3) to record the bugreport's files that
     * the flag's bits name on the user input with this id.
     */
    public static Intent createBugreportWithFileIntent(String userInputId, int bugreportWithFileFlag) {
        return new Intent()
                .setClassName("com.google.android.apps.betterbug",
                        "com.google.android.apps.betterbug.filebug.IntentProcessingIntentService")
                .putExtra("KEY_TYPE", 3)
                .putExtra("KEY_USER_INPUT_ID", userInputId)
                .putExtra("KEY_BUG_REPORT_WITH_FILE_FLAG", bugreportWithFileFlag);
    }
}
