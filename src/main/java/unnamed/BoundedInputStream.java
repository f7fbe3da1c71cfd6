/*
 * Counts down a byte budget as reads succeed; once the budget reaches zero, both read methods
 * return -1 without calling the inner stream.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads at most {@code limit} bytes of another stream, leaving the rest of it unread. */
public final class BoundedInputStream extends FilterInputStream {
    /**
     * Bytes still allowed; a limit of zero or less makes the stream look empty from the start.
     */
    private long left;

    public BoundedInputStream(InputStream in, long limit) {
        super(in);
        this.left = limit;
    }

    @Override
    public int read() throws IOException {
        if (left <= 0) {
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
        if (left <= 0) {
            return -1;
        }
        // Asks for no more than the budget: with 3 left, a 10-byte request reads at most 3. The
        // minimum never exceeds length, so the int cast is exact.
        int read = in.read(buffer, offset, (int) Math.min(length, left));
        // A -1 from the inner stream means end of input, so it must not reduce the budget.
        if (read != -1) {
            left -= read;
        }
        return read;
    }
}
