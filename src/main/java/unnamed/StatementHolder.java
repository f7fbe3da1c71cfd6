/*
 * Keeps only the SQL text; it compiles nothing itself.
 */
package unnamed;

/** Holds the text of an SQL statement to prepare later. */
public final class StatementHolder {
    public final String sql;

    public StatementHolder(String sql) {
        this.sql = sql;
    }
}
