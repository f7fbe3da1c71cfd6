/*
 * Concatenates read buffers into one array of a known length.
 */
package unnamed;

import java.util.Queue;

/** Joins the buffers a stream was read into. */
public final class ByteStreamUtil {
    private ByteStreamUtil() {}

    /** The first totalLength bytes of the buffers, taken from the queue in order. */
    public static byte[] combineBuffers(Queue buffers, int totalLength) {
        byte[] result = new byte[totalLength];
        int offset = 0;
        // For example, buffers of 4, 4 and 4 bytes with totalLength 10 copy 4, then 4, then 2. The
        // last two bytes of the third buffer are dropped, since that buffer is still removed.
        while (offset < totalLength) {
            // If the queue empties before totalLength bytes are copied, remove throws
            // NoSuchElementException. A totalLength of 0 gives an empty array and leaves the queue
            // untouched.
            byte[] buffer = (byte[]) buffers.remove();
            int count = Math.min(buffer.length, totalLength - offset);
            System.arraycopy(buffer, 0, result, offset, count);
            offset += count;
        }
        return result;
    }
}
