/*
 * Keeps two comparable ends; isEmpty compares them, and toString prints them as [lower..upper).
 */
package unnamed;

/** A half-open range [lower, upper) of comparable values. */
public final class RangeItem {
    public final Comparable lower;
    public final Comparable upper;

    public RangeItem(Comparable lower, Comparable upper) {
        this.lower = lower;
        this.upper = upper;
    }

    /** True when the range holds no value: its upper end is not above its lower end. */
    public boolean isEmpty() {
        // For example, lower 3 and upper 3 compare to 0, so [3..3) is empty; 5 and 3 is empty too.
        // A null lower end throws NullPointerException.
        return lower.compareTo(upper) >= 0;
    }

    @Override
    public String toString() {
        return "[" + lower + ".." + upper + ")";
    }
}
