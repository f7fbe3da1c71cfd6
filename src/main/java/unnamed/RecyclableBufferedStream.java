/*
 * Borrows a 64 KiB array from the pool as its buffer and returns it to the pool on close, so many
 * streams can share arrays.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A buffered stream (so it supports mark and reset) whose buffer comes from, and goes back to, a pool. */
public final class RecyclableBufferedStream extends BufferedInputStream {
    private final ByteArrayPool pool;

    public RecyclableBufferedStream(InputStream in, ByteArrayPool pool) {
        // The 1-byte buffer only satisfies the superclass constructor; the next line replaces it
        // with the pooled array.
        super(in, 1);
        this.pool = pool;
        this.buf = pool.get(65536);
    }

    @Override
    public void close() throws IOException {
        // buf is read before super.close(), because BufferedInputStream.close sets buf to null.
        byte[] buffer = buf;
        super.close();
        // A second close finds buf already null, so the array goes back to the pool only once.
        if (buffer != null) {
            pool.put(buffer);
        }
    }
}
