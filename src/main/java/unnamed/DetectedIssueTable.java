/*
 * Declares the detected_issue columns and the two lists DatabaseHelper passes to createTableSql
 * for that table: all columns, led by the shared _id column, and a key list holding only entry_id.
 */
package unnamed;

public final class DetectedIssueTable {
    static final Column ENTRY_ID = new Column("entry_id", "TEXT");
    static final Column ENTRY_TIMESTAMP = new Column("entry_timestamp", "LONG");
    static final Column BUILD = new Column("build", "TEXT");
    static final Column ENTRY_CONTENT = new Column("entry_content", "BLOB");
    static final Column ENTRY_TITLE = new Column("entry_title", "TEXT");
    /**
     * Filled from a Boolean and filtered against 0 to find unreported rows.
     */
    static final Column REPORTED = new Column("reported", "BOOLEAN");
    public static final Column DETECTED_ISSUE_INFO = new Column("detected_issue_info", "BLOB");
    static final fze ALL_COLUMNS = fze.w(
        Column.ID_COLUMN,
        DetectedIssueTable.ENTRY_ID,
        DetectedIssueTable.BUILD,
        DetectedIssueTable.ENTRY_TIMESTAMP,
        DetectedIssueTable.ENTRY_CONTENT,
        DetectedIssueTable.ENTRY_TITLE,
        DetectedIssueTable.REPORTED,
        DetectedIssueTable.DETECTED_ISSUE_INFO
    );
    static final fze PRIMARY_KEY = fze.q(ENTRY_ID);
}
