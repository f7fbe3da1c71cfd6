/*
 * A synchronized pool that hands back the most recently released object first, and asks the
 * supplier only when none is free.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * A pool of reusable objects: acquire hands out a released one, or a new one from the supplier
 * when none is free; release gives an object back. Safe to use from several threads.
 */
public final class ExecutorPool {
    private final ObjectSupplier supplier;
    private final String name;
    /**
     * Release pushes onto the head and poll takes from the head, so reuse is last in, first out;
     * ArrayDeque refuses null, so releasing null throws.
     */
    private final ArrayDeque<Object> free = new ArrayDeque<>();

    public ExecutorPool(ObjectSupplier supplier, String name) {
        this.supplier = supplier;
        this.name = name;
    }

    public synchronized Object acquire() {
        Object object = free.poll();
        return object != null ? object : supplier.get();
    }

    public synchronized void release(Object object) {
        free.push(object);
    }

    @Override
    public String toString() {
        return name;
    }
}
