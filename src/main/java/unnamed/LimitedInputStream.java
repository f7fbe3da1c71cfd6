/*
 * Wraps a stream and counts down a byte budget on every read, then returns end of stream once the
 * budget is spent. A reader that receives more than 1048576 bytes knows the source went over the
 * limit.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads at most one byte more than the 1 MiB image limit from the stream, then reports its end,
 * so a reader can tell an oversized image without reading all of it.
 */
public final class LimitedInputStream extends FilterInputStream {
    /**
     * 1048576 + 1: one byte past 1 MiB, so being able to read 1048577 bytes shows the image is too
     * large.
     */
    private long left = 1048577;

    public LimitedInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        // Once the budget is spent, the wrapped stream is not read again.
        if (left == 0) {
            return -1;
        }
        int b = in.read();
        if (b != -1) {
            left--;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (left == 0) {
            return -1;
        }
        // The request is cut to what is left: with 10 left and a length of 4096, at most 10 bytes
        // are read. The cast is exact because the minimum is never larger than length.
        int read = in.read(buffer, offset, (int) Math.min(length, left));
        // End of stream returns -1 and leaves the budget unchanged.
        if (read != -1) {
            left -= read;
        }
        return read;
    }
}
