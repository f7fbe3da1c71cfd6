/*
 * Diff callback for Integer items. Items sort by numeric value, and two items count as the same
 * item with the same contents only when their values are equal. Any non-Integer input throws
 * ClassCastException.
 */
package unnamed;

final class IntegerItemComparator extends DiffCallback {
    public IntegerItemComparator(DiffConfig config) {
        super(config);
    }

    @Override
    public int compare(Object value1, Object value2) {
        return ((Integer) value1).compareTo((Integer) value2);
    }

    @Override
    public boolean areContentsTheSame(Object value1, Object value2) {
        return ((Integer) value1).equals((Integer) value2);
    }

    @Override
    public boolean areItemsTheSame(Object value1, Object value2) {
        return ((Integer) value1).equals((Integer) value2);
    }
}
