/*
 * Wraps one fragment for the store, holding it as an Object.
 */
package unnamed;

/** The entry of one fragment in a fragment store ({@link br}): the fragment ({@link aq}) it holds. */
public final class csq {
    public final Object c;

    public csq(aq fragment) {
        this.c = fragment;
    }
}
