/*
 * Singleton: the private constructor leaves a as the only instance, so it can be compared by
 * identity.
 */
package unnamed;

/** The one value of a computation that gives no result ("unit"). */
public final class jqr {
    public static final jqr a = new jqr();

    private jqr() {
    }

    @Override
    public String toString() {
        return "Unit";
    }
}
