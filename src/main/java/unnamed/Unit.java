/*
 * Singleton with a private constructor, reachable as INSTANCE or a; its toString gives "Unit".
 */
package unnamed;

/** The one value of functions that give back nothing of interest. */
public final class Unit {
    public static final Unit INSTANCE = new Unit();
    /** Same as {@link #INSTANCE}. */
    public static final Unit a = INSTANCE;

    private Unit() {
    }

    @Override
    public String toString() {
        return "Unit";
    }
}
