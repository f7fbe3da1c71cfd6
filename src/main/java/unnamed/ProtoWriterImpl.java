/*
 * Writes varints and raw bytes into a buffer around the caller's stream; nothing reaches that
 * stream until the buffer fills or flush is called.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** A {@link ProtoWriter} onto an output stream, through a buffer of the given size. */
public final class ProtoWriterImpl extends ProtoWriter {
    private final BufferedOutputStream out;

    public ProtoWriterImpl(OutputStream out, int bufferSize) {
        // BufferedOutputStream rejects sizes of zero or less, so the size is raised to at least 1.
        this.out = new BufferedOutputStream(out, Math.max(bufferSize, 1));
    }

    @Override
    public void writeUInt32NoTag(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            // Emits the low seven bits first with the continuation bit set. For example, 300
            // becomes 0xAC (44 | 0x80) and then 0x02.
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    @Override
    void writeRawBytes(byte[] bytes) throws IOException {
        out.write(bytes);
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }
}
