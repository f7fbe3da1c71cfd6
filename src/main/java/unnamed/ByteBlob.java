/*
 * Makes byte strings from an array or from a stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Same as {@link hyt}: the byte strings of the code are all of this class. */
public final class ByteBlob extends ByteBlock {
    ByteBlob(byte[] bytes) {
        super(bytes);
    }

    /** A byte string holding a copy of {@code bytes}. */
    public static ByteBlob copyFrom(byte[] bytes) {
        // Cloned, so later writes to the caller's array do not reach the byte string.
        return new ByteBlob(bytes.clone());
    }

    /** A byte string holding everything that {@code in} still gives. */
    public static ByteBlob readFrom(InputStream in) throws IOException {
        // Reads until end of stream; the stream is left open for the caller to close.
        return new ByteBlob(in.readAllBytes());
    }
}
