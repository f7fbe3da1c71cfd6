/*
 * Immutable holder for one table's name, its key columns and all its columns.
 */
package unnamed;

import java.util.List;

/**
 * One table of the store as {@link DatabaseTables} lists it: its name {@code a}, its key columns
 * {@code b} and all its columns {@code c}, from which {@link DatabaseHelper} creates or drops it.
 */
final class jmx {
    final String a;
    final List<Column> b;
    final List<Column> c;

    /**
     * The arguments come as name, all columns, then key columns, while c holds all the columns and
     * b the key columns, so callers must pass all the columns second.
     */
    jmx(String name, List<Column> columns, List<Column> primaryKeyColumns) {
        this.a = name;
        this.c = columns;
        this.b = primaryKeyColumns;
    }
}
