/*
 * Two nulls are equal, one null is unequal, and otherwise a's equals method decides, so b's equals
 * is never called.
 */
package unnamed;

/** Null-safe equality for the equals methods of the parcelable value classes. */
public final class EqualityHelper {

    private EqualityHelper() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
