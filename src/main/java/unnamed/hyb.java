/*
 * One static helper that passes the values and the target collection straight to
 * ProtoLists.addAll.
 */
package unnamed;

/** Same as {@link ProtoLists}. */
public final class hyb {
    private hyb() {}

    /** Same as {@link ProtoLists#addAll}. */
    public static <T> void e(Iterable<T> values, java.util.Collection<? super T> list) {
        ProtoLists.addAll(values, list);
    }
}
