/*
 * Small static helpers for views and SQL statements: passthroughs for autofill importance,
 * reaching the parent of a platform delegate, string binding, column-index lookup that retries
 * with the name in backticks, and reading SQLite's changes() count. The instance methods do
 * nothing, and isStopped always reports false.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public class WorkDatabaseUtils {
    public static int getImportantForAutofill(View v) {
        return v.getImportantForAutofill();
    }

    public static void setImportantForAutofill(View v, int mode) {
        v.setImportantForAutofill(mode);
    }

    /**
     * Accepts only PlatformCompatDelegate; any other delegate, including null, throws
     * IllegalArgumentException.
     */
    public static ParentDelegate getDelegateParent(CompatDelegate delegateCompat) {
        if (!(delegateCompat instanceof PlatformCompatDelegate)) {
            throw new IllegalArgumentException("Parent implementation is only for Android T+.");
        }
        return ((PlatformCompatDelegate) delegateCompat).parent;
    }

    /**
     * setPaused and setRunning ignore their argument and keep no state.
     */
    public void setPaused(boolean z) {
    }

    public void setRunning(boolean z) {
    }

    public boolean isStopped() {
        return false;
    }

    public static void bindString(final String str, final StringBinder binder) {
        binder.bind(str);
    }

    /**
     * Creates a {@link StatementHolder} from the given {@link StringBinder}.
     */
    public static StatementHolder createStatementHolder(final StringBinder binder) {
        return new StatementHolder(binder.build());
    }
    /**
     * Find a column's index with the provided {@code columnName}.
     *
     * <p>Calls {@link SqlStatement#getColumnName(int)} and compares with the provided {@code columnName}, if
     * there's no match it escapes the {@code columnName} and retries.
     */
    public static int findColumnIndex(final SqlStatement statement, final String columnName) {
        // Tries the name as given, then wrapped in backticks, so "id" may also match a column
        // reported as `id`; -1 means neither form was found.
        final int findColumnIndexExact = findColumnIndexExact(statement, columnName);
        if (findColumnIndexExact >= 0) {
            return findColumnIndexExact;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append('`');
        sb.append(columnName);
        sb.append('`');
        final int findColumnIndexExact2 = findColumnIndexExact(statement, sb.toString());
        if (findColumnIndexExact2 >= 0) {
            return findColumnIndexExact2;
        }
        return -1;
    }

    public static int findColumnIndexExact(final SqlStatement statement, final String alias) {
        final int count = statement.getColumnCount();
        // Scans from index 0, so with duplicate names the lowest index wins.
        for (int i = 0; i < count; ++i) {
            if (KotlinUtil.areEqual(alias, statement.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns a column's index from the provided {@code columnName}.
     *
     * @throws IllegalArgumentException if a column isn't found.
     */
    public static int getColumnIndexOrThrow(final SqlStatement statement, final String s) {
        final int columnIndex = findColumnIndex(statement, s);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        // On a miss, the message lists every column in order, for example "Column 'x' does not
        // exist. Available columns: [a, b]".
        final int count = statement.getColumnCount();
        final ArrayList list = new ArrayList(count);
        for (int i = 0; i < count; ++i) {
            list.add(statement.getColumnName(i));
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("Column '");
        sb.append(s);
        sb.append("' does not exist. Available columns: [");
        sb.append(String.join(", ", list));
        sb.append(']');
        throw new IllegalArgumentException(sb.toString());
    }

    public static int getWorkSpecIdColumnIndex(final SqlStatement sqlStatement) {
        return findColumnIndex(sqlStatement, "work_spec_id");
    }

    public static int getChangesCount(final Database database) {
        // SQLite's changes() gives the number of rows changed by the latest INSERT, UPDATE or
        // DELETE on this connection; the long is narrowed to int.
        final SqlStatement statement = database.prepare("SELECT changes()");
        long changes;
        try {
            statement.step();
            changes = statement.getLong(0);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableHelpers.closeFinally(statement, e);
            }
        }
        CloseableHelpers.closeFinally(statement, null);
        return (int) changes;
    }
}
