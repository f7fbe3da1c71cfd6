/*
 * Holds the latest SQL text passed to bind; build returns it, or null if bind was never called.
 */
package unnamed;

/** Collects the text of an SQL statement before it is held for preparing. */
public final class StringBinder {
    private String sql;

    /** Sets the statement's text. */
    public void bind(String sql) {
        this.sql = sql;
    }

    /** Returns the text bound so far. */
    public String build() {
        return sql;
    }
}
