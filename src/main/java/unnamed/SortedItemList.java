/*
 * Gives readable names to the sorted list's short-named methods, each a direct call. All three
 * begin names call d(), all three end names call f(), and both remove names call k().
 */
package unnamed;

import java.util.Collection;

/** The sorted list ({@link es}) under the readable names that most of its users call. */
public class SortedItemList<T> extends es<T> {
    public SortedItemList(Class<T> type, DiffCallback callback) {
        super(type, callback);
    }

    public int size() {
        // This reads the field f, not the method f() that the end names call.
        return f;
    }

    public T get(int index) {
        return b(index);
    }

    public int add(T item) {
        return j(item);
    }

    public void addAll(Collection<T> items) {
        c(items);
    }

    public void clear() {
        e();
    }

    public T removeItemAt(int index) {
        return k(index);
    }

    public T removeAt(int index) {
        return k(index);
    }

    public void beginBatchedUpdates() {
        d();
    }

    public void beginUpdates() {
        d();
    }

    public void beginBatch() {
        d();
    }

    public void endBatchedUpdates() {
        f();
    }

    public void endUpdates() {
        f();
    }

    public void endBatch() {
        f();
    }
}
