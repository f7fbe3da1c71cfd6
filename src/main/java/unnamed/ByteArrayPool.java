/*
 * Reuses byte arrays across decodes. Callers take an array with get and hand it back with put;
 * both are synchronized on the pool.
 */
package unnamed;

import java.util.ArrayDeque;

/** Keeps byte arrays handed back after use, so that decode buffers are not allocated anew. */
public final class ByteArrayPool {
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    /** A kept array of at least {@code size} bytes, or a new one. */
    public synchronized byte[] get(int size) {
        // First fit: for example, with free arrays of 16 and 64 bytes, get(32) returns the 64-byte
        // one. A caller must not assume the length equals size.
        for (byte[] array : free) {
            if (array.length >= size) {
                // The deque is changed during the for-each loop, but the method returns at once,
                // so no ConcurrentModificationException follows.
                free.remove(array);
                return array;
            }
        }
        return new byte[size];
    }

    /** Hands an array back for reuse. */
    public synchronized void put(byte[] array) {
        // Pushed at the head, so the array returned most recently is checked first. Its old
        // contents are not cleared.
        free.push(array);
    }
}
