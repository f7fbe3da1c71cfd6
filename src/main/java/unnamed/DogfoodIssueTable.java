/*
 * Columns of the dogfood_issue table: _id, a text id as key, and a data blob.
 */
package unnamed;

final class DogfoodIssueTable {
    static final Column ID = new Column("id", "TEXT");
    static final Column DATA = new Column("data", "BLOB");
    static final fze ALL_COLUMNS = fze.s(Column.ID_COLUMN, ID, DATA);
    static final fze PRIMARY_KEY = fze.q(ID);
}
