/*
 * Immutable description of one SQL table column, holding its name, type and optional constraint,
 * plus a shared integer primary-key column named _id.
 */
package unnamed;

public final class Column {
    public static final Column ID_COLUMN = new Column("_id", "INTEGER", "PRIMARY KEY");
    public final String name;
    public final String type;
    public final String constraint;

    public Column(String name, String type, String constraint) {
        this.name = name;
        this.type = type;
        this.constraint = constraint;
    }

    public Column(String name, String type) {
        this(name, type, null);
    }
}
