/*
 * Base for writing varint lengths and raw bytes, with static helpers for the size of a varint and
 * for a buffer size.
 */
package unnamed;

import java.io.IOException;

/**
 * Writes messages to a stream, each one after a length prefix when a list of them is written.
 * Lengths are base-128 varints (seven bits a byte, low bits first, the top bit set on every byte
 * but the last).
 */
public abstract class ProtoWriter {
    private static final int DEFAULT_BUFFER_SIZE = 4096;

    /** The number of bytes that the varint of {@code value} takes. */
    public static int computeUInt32SizeNoTag(int value) {
        // Counts one byte for each seven-bit group. For example, 300 needs two bytes, since 300
        // >>> 7 is 2, which fits in one group. Any negative int needs five bytes, because the
        // unsigned shift treats it as a large value.
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    /** The buffer size for writing {@code dataLength} bytes: that, up to a default cap. */
    public static int computePreferredBufferSize(int dataLength) {
        // Small payloads get a buffer of their exact size, and larger ones are capped at 4096. A
        // dataLength of 0 gives 0, which ProtoWriterImpl raises to 1.
        return Math.min(dataLength, DEFAULT_BUFFER_SIZE);
    }

    /** Writes {@code value} as a varint. */
    public abstract void writeUInt32NoTag(int value) throws IOException;

    /** Writes {@code bytes} as they are. */
    abstract void writeRawBytes(byte[] bytes) throws IOException;

    /** Hands everything written on to the underlying stream. */
    public abstract void flush() throws IOException;
}
