/*
 * A mutable holder with public fields, shared by whoever borrows it from the pool; the 256-byte
 * scratch array is allocated once and reused.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * A reusable reader over image data: the buffer read, a scratch block for the bytes of one
 * block, the read offset in that block and the state of the parse. Pooled by {@link HeartBeatStore}.
 */
public final class PooledBuffer {
    public ByteBuffer buffer;
    public final byte[] bytes = new byte[256];
    public int offset;
    public ReaderState state;
}
